/*
 * Runs the client side of a DHCP exchange as a UDP service bound to port 68. discovery broadcasts
 * a DISCOVER and records its transaction id. onPacket decodes each reply from port 67, reads it as
 * a server message, and sends whatever client message it yields next. Transaction ids live in a
 * concurrent set, so packet handling and discovery can both use it, and an ACK removes its id.
 * Listeners hear of messages through the on* callbacks, as AckMessage does by calling onAck.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetworkAdapter;
import br.com.solmerix.udp.AbstractService;
import br.com.solmerix.udp.Packet;
import br.com.solmerix.udp.Service;
import br.com.solmerix.udp.UdpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public class Client extends AbstractService {

  private static final Logger logger = Logger.getLogger(Client.class.getName());

  private final NetworkAdapter adapter;

  private final List<ClientListener> listenerList;

  private final Set<TransactionId> transactionIdSet;

  /**
   * Set only through server(Server). onPacket passes it to each reply's matches check.
   */
  private Server server;

  private Client(NetworkAdapter adapter) {
    this.adapter = adapter;
    this.listenerList = new ArrayList<>(2);
    this.transactionIdSet = ConcurrentHashMap.newKeySet();
  }

  /**
   * The constructor is private, so this is the only way to obtain a client. The caller receives
   * the instance returned by start().
   */
  public static Client get(NetworkAdapter adapter) throws UdpException {
    return new Client(adapter).start();
  }

  public void addListener(ClientListener listener) {
    Objects.requireNonNull(listener);
    // A null listener is rejected here, so the callbacks never meet one.
    listenerList.add(listener);
  }

  /**
   * The xid is recorded before the DISCOVER is sent, so contains matches a reply however soon it
   * arrives.
   */
  public DiscoveryMessage discovery() throws UdpException {
    DiscoveryMessage discovery = DiscoveryMessage.of(adapter);
    transactionIdSet.add(discovery.xid());
    discovery.send(this);
    return discovery;
  }

  @Override
  public void onPacket(Packet packet) throws UdpException {
    // Only packets from source port 67 are handled, and anything else is dropped without logging.
    if (!packet.fromPort(67)) {
      return;
    }

    DhcpDatagram datagram = packet.decode(DhcpDatagram::read);

    logger.info("Received: " + datagram);

    // Picks the first server message type that the datagram matches and reads it. The message is
    // kept only if it matches both the configured server and this client. If any step yields
    // nothing, or nextMessage returns null as for an ACK, nothing is sent.
    MessageType
        .serverMessageTypes()
        .stream()
        .filter(type -> datagram.matches(type))
        .findFirst()
        .map(type -> type.readServerMessage(datagram))
        .filter(
            in -> in.matches(server)
        )
        .filter(
            in -> in.matches(this)
        )
        .map(
            in -> in.nextMessage(this)
        )
        .ifPresent(
            out -> {
              try {
                out.send(this);
              } catch (UdpException e) {
                // A failed send is printed, not rethrown, because the lambda cannot throw the
                // checked UdpException.
                e.printStackTrace();
              }
            }
        );
  }

  @Override
  protected Service service() throws UdpException {
    // Binds port 68 and registers this client as the incoming packet action, which leads to
    // onPacket.
    return Service
        .builder()
        .forClass(getClass())
        .bindTo(68)
        .addIncomingPacketAction(this)
        .build();
  }

  void onAck(AckMessage message) {
    // The id is removed before listeners run, so contains stops matching later replies for this
    // transaction.
    transactionIdSet.remove(message.xid());
    for (ClientListener listener : listenerList) {
      listener.onAckReceived(message);
    }
  }

  void onDiscoverySent(DiscoveryMessage message) {
    for (ClientListener listener : listenerList) {
      listener.onDiscoverySent(message);
    }
  }

  void onOffer(OfferMessage message) {
    for (ClientListener listener : listenerList) {
      listener.onOfferReceived(message);
    }
  }

  void onRequestSent(RequestMessage message) {
    for (ClientListener listener : listenerList) {
      listener.onRequestSent(message);
    }
  }

  /**
   * True while a discovery's xid is outstanding: from just before its DISCOVER is sent until its
   * ACK arrives.
   */
  boolean contains(TransactionId xid) {
    return transactionIdSet.contains(xid);
  }

  void server(Server server) {
    this.server = server;
  }

}
