package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.NetShort;

/**
 * A client DHCPREQUEST for the address that one server offered; only that server answers it.
 */
public class RequestMessage extends ClientMessage {

  private final TransactionId xid;

  private final NetShort flags;

  private final HardwareAddress chaddr;

  private final Options options;

  private RequestMessage(
      TransactionId xid,
      NetShort flags,
      HardwareAddress chaddr,
      Options options) {
    this.xid = xid;
    this.flags = flags;
    this.chaddr = chaddr;
    this.options = options;
  }

  /**
   * Asks for the offered yiaddr from the server that offered it, with the standard parameter list.
   */
  static RequestMessage from(OfferMessage offer) {
    return new RequestMessage(
        offer.xid(),
        offer.flags(),
        offer.chaddr(),
        Options.builder()
            .put(Option053MessageType.instance(), MessageType.DHCPREQUEST)
            .put(Option050RequestedIpAddress.instance(), offer.yiaddr())
            .put(Option054ServerId.instance(), offer.option54())
            .put(Option055ParamRequestList.instance(), ParamRequestList.standard())
            .build());
  }

  static RequestMessage read(DhcpDatagram datagram) {
    return new RequestMessage(
        datagram.get(DhcpDatagram.XID),
        datagram.get(DhcpDatagram.FLAGS),
        datagram.get(DhcpDatagram.CHADDR),
        datagram.get(DhcpDatagram.OPTIONS)
    );
  }

  /**
   * A request without option 55 is answered as if it had asked for the standard list.
   */
  @Override
  AckMessage nextMessage(Server server) {
    ParamRequestList requestList = option(Option055ParamRequestList.instance(), ParamRequestList.standard());

    return requestList.toAckMessage(xid, server.configuredAdapter(chaddr));
  }

  @Override
  void onMessageSent(Client client) {
    client.onRequestSent(this);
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
    return DhcpDatagram.builder()
        .put(DhcpDatagram.OP, OpCode.BOOTREQUEST)
        .put(DhcpDatagram.HTYPE, HardwareType.ETHERNET)
        .put(DhcpDatagram.XID, xid)
        .put(DhcpDatagram.FLAGS, flags)
        .put(DhcpDatagram.CHADDR, chaddr)
        .put(DhcpDatagram.OPTIONS, options)
        .build();
  }

}
