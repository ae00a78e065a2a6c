package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetInteger;
import br.com.solmerix.udp.AbstractService;
import br.com.solmerix.udp.Packet;
import br.com.solmerix.udp.Service;
import br.com.solmerix.udp.UdpException;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * DHCP server bound to port 67. It broadcasts its replies to client port 68 and leases each
 * hardware address the next address after its own.
 */
public class Server extends AbstractService {

  private static final Logger logger = Logger.getLogger(Server.class.getName());

  private final IpAddress ipAddress;

  private final Map<HardwareAddress, IpAddress> leaseMap;

  private Server(IpAddress ipAddress) {
    this.ipAddress = ipAddress;
    this.leaseMap = new HashMap<>();
  }

  public static Server get(IpAddress ipAddress) throws UdpException {
    return new Server(ipAddress).start();
  }

  /**
   * The server's own address, sent as its server id (option 54).
   */
  public IpAddress ipAddress() {
    return ipAddress;
  }

  @Override
  public void onPacket(Packet packet) throws UdpException {
    // Only packets from client port 68 are considered; anything else is ignored.
    if (!packet.fromPort(68)) {
      return;
    }

    DhcpDatagram datagram = packet.decode(DhcpDatagram::read);

    MessageType
        .clientMessageTypes()
        .stream()
        .filter(type -> datagram.matches(type))
        .findFirst()
        .map(type -> type.readClientMessage(datagram))
        .filter(
            in -> in.matches(this)
        )
        .map(
            in -> in.nextMessage(this)
        )
        .ifPresent(
            out -> {
              // A send failure is only printed, so onPacket still returns normally.
              try {
                out.send(this);
              } catch (UdpException e) {
                e.printStackTrace();
              }
            }
        );
  }

  @Override
  protected Service service() throws UdpException {
    return Service
        .builder()
        .forClass(getClass())
        .bindTo(67)
        .addIncomingPacketAction(this)
        .build();
  }

  ConfiguredAdapter configuredAdapter(HardwareAddress chaddr) {
    return ConfiguredAdapter.of(this, chaddr);
  }

  IpAddress.Array domainNameServer(HardwareAddress chaddr) {
    return IpAddress.Array.of(ipAddress);
  }

  /**
   * A hardware address seen before gets the same address again; a new one gets the next address
   * after the last one leased.
   */
  synchronized IpAddress ipAddress(HardwareAddress chaddr) {
    return leaseMap.computeIfAbsent(chaddr, c -> ipAddress.plus(leaseMap.size() + 1));
  }

  NetInteger leaseTime(HardwareAddress chaddr) {
    return NetInteger.of(86400);
  }

  IpAddress.Array router(HardwareAddress chaddr) {
    return IpAddress.Array.of(ipAddress);
  }

  IpAddress subnetMask(HardwareAddress chaddr) {
    return IpAddress.of(255, 255, 255, 0);
  }

  void onAckSent(AckMessage message) {
    logger.info("Sent: " + message);
  }

  void onDiscovery(DiscoveryMessage message) {
    logger.info("Received: " + message);
  }

  void onOfferSent(OfferMessage message) {
    logger.info("Sent: " + message);
  }

}
