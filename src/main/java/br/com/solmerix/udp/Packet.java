/*
 * Carries one received datagram's sender and bytes; Service builds one per action over a duplicate
 * buffer, so decoding moves only that copy's position.
 */
package br.com.solmerix.udp;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

/**
 * One received datagram: who sent it and its bytes.
 */
public class Packet {

  private final SocketAddress address;

  private final ByteBuffer data;

  Packet(SocketAddress address, ByteBuffer data) {
    this.address = address;
    this.data = data;
  }

  public boolean fromPort(int port) {
    // Casts, so only InetSocketAddress senders work.
    return ((InetSocketAddress) address).getPort() == port;
  }

  public <T> T decode(ByteBufferReader<T> reader) {
    return reader.read(data);
  }

}
