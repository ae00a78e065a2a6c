/*
 * Enumerates the DHCP message types carried in option 53 and dispatches a parsed datagram to the
 * message class for its type. Only DISCOVER and REQUEST override readClientMessage, and only OFFER
 * and ACK override readServerMessage, which is the same split the two type sets expose. Every
 * other type throws on both.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;

import java.nio.ByteBuffer;
import java.util.EnumSet;
import java.util.Set;

enum MessageType implements BufferWritable {

  DHCPDISCOVER(1) {
    @Override
    public ClientMessage readClientMessage(DhcpDatagram datagram) {
      return DiscoveryMessage.read(datagram);
    }
  },

  DHCPOFFER(2) {
    @Override
    public ServerMessage readServerMessage(DhcpDatagram datagram) {
      return OfferMessage.read(datagram);
    }
  },

  DHCPREQUEST(3) {
    @Override
    public ClientMessage readClientMessage(DhcpDatagram datagram) {
      return RequestMessage.read(datagram);
    }
  },

  DHCPDECLINE(4),

  DHCPACK(5) {
    @Override
    public ServerMessage readServerMessage(DhcpDatagram datagram) {
      return AckMessage.read(datagram);
    }
  },

  DHCPNACK(6),

  DHCPRELEASE(7),

  DHCPINFORM(8)

  ;

  private final int value;

  private static final Set<MessageType> CLIENT_MESSAGE_TYPES = EnumSet.of(DHCPDISCOVER, DHCPREQUEST);

  private static final Set<MessageType> SERVER_MESSAGE_TYPES = EnumSet.of(DHCPOFFER, DHCPACK);

  private MessageType(int value) {
    this.value = value;
  }

  public static Set<MessageType> clientMessageTypes() {
    return CLIENT_MESSAGE_TYPES;
  }

  public static Set<MessageType> serverMessageTypes() {
    return SERVER_MESSAGE_TYPES;
  }

  /**
   * This relies on declaration order matching the numeric values: byte 5 gives types[4], which is
   * DHCPACK. The byte is signed, so any raw value above 127 arrives negative and is rejected along
   * with 0 and 9 upward.
   */
  public static MessageType read(ByteBuffer buffer) {
    byte value = buffer.get();
    MessageType[] types = values();
    if (value < 1 || value > types.length) {
      throw new IllegalArgumentException("Unknown message type: " + value);
    } else {
      return types[value - 1];
    }
  }

  /**
   * The exception message is the numeric value from toString, for example "4" for DHCPDECLINE.
   */
  public ClientMessage readClientMessage(DhcpDatagram datagram) {
    throw new UnsupportedOperationException(toString());
  }

  public ServerMessage readServerMessage(DhcpDatagram datagram) {
    throw new UnsupportedOperationException(toString());
  }

  @Override
  public int length() {
    return 1;
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeByte(value);
  }

  @Override
  public String toString() {
    return Integer.toString(value);
  }

}
