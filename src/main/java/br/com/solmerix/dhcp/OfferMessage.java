/*
 * Server reply offering an address to a client. read fills the staged builder from a received
 * datagram. nextMessage lets the client record the offer and answer with a RequestMessage built
 * from it, and toDatagram writes a BOOTREPLY. Subclasses only supply the five stored values.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetShort;
import br.com.solmerix.testable.Testable;

public abstract class OfferMessage extends ServerMessage
    implements
    Testable {

  @Override
  abstract TransactionId xid();

  abstract NetShort flags();

  abstract IpAddress yiaddr();

  abstract HardwareAddress chaddr();

  @Override
  abstract Options options();

  OfferMessage() {}

  static OfferMessage read(DhcpDatagram datagram) {
    return OfferMessage.builder()
        .xid(datagram.get(DhcpDatagram.XID))
        .flags(datagram.get(DhcpDatagram.FLAGS))
        .yiaddr(datagram.get(DhcpDatagram.YIADDR))
        .chaddr(datagram.get(DhcpDatagram.CHADDR))
        .options(datagram.get(DhcpDatagram.OPTIONS))
        .build();
  }

  static OfferMessageBuilder builder() {
    return new OfferMessageBuilderPojo();
  }

  /**
   * The client is notified first, and then the request is derived from this offer.
   */
  @Override
  RequestMessage nextMessage(Client client) {
    client.onOffer(this);

    return RequestMessage.from(this);
  }

  @Override
  void onMessageSent(Server server) {
    server.onOfferSent(this);
  }

  IpAddress option54() {
    return options().get(Option054ServerId.instance());
  }

  /**
   * SIADDR is filled from option 54, so the server id in the options and the header address carry
   * the same value.
   */
  @Override
  DhcpDatagram toDatagram() {
    return DhcpDatagram.builder()
        .put(DhcpDatagram.OP, OpCode.BOOTREPLY)
        .put(DhcpDatagram.HTYPE, HardwareType.ETHERNET)
        .put(DhcpDatagram.XID, xid())
        .put(DhcpDatagram.FLAGS, flags())
        .put(DhcpDatagram.YIADDR, yiaddr())
        .put(DhcpDatagram.SIADDR, option54())
        .put(DhcpDatagram.CHADDR, chaddr())
        .put(DhcpDatagram.OPTIONS, options())
        .build();

  }

}
