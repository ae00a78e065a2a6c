/*
 * Signals that no adapter has the requested name, and the message carries that name.
 */
package br.com.solmerix.dhcp;

public class NetworkAdapterNotFoundException extends DhcpException {

  private static final long serialVersionUID = 1L;

  public NetworkAdapterNotFoundException(String message) {
    super(message);
  }

}
