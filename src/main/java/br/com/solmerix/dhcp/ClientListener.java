/*
 * Callbacks for each client message sent or received. Every default is empty, so implementers
 * override only those they need.
 */
package br.com.solmerix.dhcp;

public interface ClientListener {

  default void onDiscoverySent(DiscoveryMessage message) {}

  default void onOfferReceived(OfferMessage message) {}

  default void onRequestSent(RequestMessage message) {}

  default void onAckReceived(AckMessage message) {}

}
