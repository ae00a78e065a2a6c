/*
 * Models a DHCPDISCOVER, both as sent by a client and as received by a server. A client starts
 * with of(adapter), and toDatagram turns the fields into a BOOTREQUEST. A server recognises the
 * datagram with matches and rebuilds the message with read. nextMessage then answers it on the
 * server side with an OfferMessage whose content follows the client's parameter request list.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetShort;
import br.com.solmerix.net.NetworkAdapter;

public class DiscoveryMessage extends ClientMessage {

  final TransactionId xid;

  final NetShort flags;

  final HardwareAddress chaddr;

  final Options options;

  private DiscoveryMessage(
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
   * A fresh transaction id is drawn for each discovery, and the options carry message type 1, a
   * zero requested address and the standard parameter request list.
   */
  static DiscoveryMessage of(NetworkAdapter adapter) {
    return new DiscoveryMessage(
        TransactionId.next(),
        NetShort.zero(),
        adapter.hardwareAddress(),
        Options.builder()
            .put(Option053MessageType.instance(), MessageType.DHCPDISCOVER)
            .put(Option050RequestedIpAddress.instance(), IpAddress.zero())
            .put(Option055ParamRequestList.instance(), ParamRequestList.standard())
            .build());
  }

  static boolean matches(DhcpDatagram datagram) {
    Options options = datagram.get(DhcpDatagram.OPTIONS);

    MessageType messageType = options.getOrDefault(Option053MessageType.instance(), null);

    return messageType != null && messageType.equals(MessageType.DHCPDISCOVER);
  }

  static DiscoveryMessage read(DhcpDatagram datagram) {
    return new DiscoveryMessage(
        datagram.get(DhcpDatagram.XID),
        datagram.get(DhcpDatagram.FLAGS),
        datagram.get(DhcpDatagram.CHADDR),
        datagram.get(DhcpDatagram.OPTIONS)
    );
  }

  /**
   * Any server accepts a discovery, and no server id is checked here.
   */
  @Override
  boolean matches(Server server) {
    return true;
  }

  /**
   * The server is notified before the adapter lookup, and the reply reuses this xid and flags. A
   * client that sent no option 55 is answered as if it had asked for the standard list.
   */
  @Override
  OfferMessage nextMessage(Server server) {
    server.onDiscovery(this);

    ConfiguredAdapter adapter = server.configuredAdapter(chaddr);

    ParamRequestList requestList = option(Option055ParamRequestList.instance(), ParamRequestList.standard());

    return requestList.toOfferMessage(xid, flags, adapter);
  }

  @Override
  void onMessageSent(Client client) {
    client.onDiscoverySent(this);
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
