package br.com.solmerix.udp;

/**
 * Takes each datagram that a Service receives.
 */
@FunctionalInterface
public interface IncomingPacketAction {

  void onPacket(Packet packet) throws UdpException;

}
