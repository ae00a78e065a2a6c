/*
 * Carries a DHCP ACK from server to client as an immutable value. read builds one from a received
 * datagram's fields, and toDatagram writes the same fields back as an Ethernet BOOTREPLY. The two
 * hooks route the message to the client or server that handles it.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;

public class AckMessage extends ServerMessage {

  private final TransactionId xid;

  private final IpAddress yiaddr;

  private final IpAddress siaddr;

  private final HardwareAddress chaddr;

  private final Options options;

  AckMessage(TransactionId xid,
             IpAddress yiaddr, IpAddress siaddr,
             HardwareAddress chaddr,
             Options options) {
    this.xid = xid;
    this.yiaddr = yiaddr;
    this.siaddr = siaddr;
    this.chaddr = chaddr;
    this.options = options;
  }

  /**
   * Only the fields that toDatagram writes are read back. OP and HTYPE are fixed on output instead
   * of being taken from the datagram.
   */
  public static AckMessage read(DhcpDatagram datagram) {
    return new AckMessage(
        datagram.get(DhcpDatagram.XID),
        datagram.get(DhcpDatagram.YIADDR),
        datagram.get(DhcpDatagram.SIADDR),
        datagram.get(DhcpDatagram.CHADDR),
        datagram.get(DhcpDatagram.OPTIONS)
    );
  }

  @Override
  ClientMessage nextMessage(Client client) {
    // The client drops this xid and notifies its listeners.
    client.onAck(this);
    // Returning null ends the exchange: in Client.onPacket the Optional map turns null into empty,
    // so no further message is sent after an ACK.
    return null;
  }

  @Override
  void onMessageSent(Server server) {
    server.onAckSent(this);
  }

  @Override
  TransactionId xid() {
    return xid;
  }

  @Override
  Options options() {
    return options;
  }

  @Override
  DhcpDatagram toDatagram() {
    return
        DhcpDatagram
        .builder()
        .put(DhcpDatagram.OP, OpCode.BOOTREPLY)
        .put(DhcpDatagram.HTYPE, HardwareType.ETHERNET)
        .put(DhcpDatagram.XID, xid)
        .put(DhcpDatagram.YIADDR, yiaddr)
        .put(DhcpDatagram.SIADDR, siaddr)
        .put(DhcpDatagram.CHADDR, chaddr)
        .put(DhcpDatagram.OPTIONS, options)
        .build()
        ;
  }

}
