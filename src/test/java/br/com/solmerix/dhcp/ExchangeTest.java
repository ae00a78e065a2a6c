/*
 * Drives a real server and client through one exchange on UDP ports 67 and 68, then checks lease
 * numbering and server-id matching by calling the server directly. The first test records
 * callbacks in order and waits on a latch for the ACK.
 */
package br.com.solmerix.dhcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetShort;
import br.com.solmerix.net.NetworkAdapter;

import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import org.junit.jupiter.api.Test;

/**
 * Runs in the private network namespace of src/test/bin/java, where the broadcasts loop back.
 */
class ExchangeTest {

  /**
   * Used as the client's chaddr and as the key of the server's lease map.
   */
  private static final HardwareAddress CHADDR = HardwareAddress.fromString("02:00:00:00:00:01");

  @Test
  void clientAndServerCompleteTheExchange() throws Exception {
    Server server = Server.get(IpAddress.of(192, 168, 0, 1));
    Client client = Client.get(NetworkAdapter.of("test0", CHADDR));
    // Callbacks may run on threads other than the test's, so the steps go into a thread-safe list.
    List<String> steps = new CopyOnWriteArrayList<>();
    CountDownLatch acked = new CountDownLatch(1);
    // A one-element array lets the anonymous listener hand the ACK out.
    AckMessage[] ack = new AckMessage[1];
    client.addListener(new ClientListener() {
      @Override
      public void onDiscoverySent(DiscoveryMessage message) {
        steps.add("DISCOVER");
        // A listener that takes its time: the OFFER arrives before discovery() returns.
        LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(1500));
      }

      @Override
      public void onOfferReceived(OfferMessage message) {
        steps.add("OFFER");
      }

      @Override
      public void onRequestSent(RequestMessage message) {
        steps.add("REQUEST");
      }

      @Override
      public void onAckReceived(AckMessage message) {
        steps.add("ACK");
        ack[0] = message;
        acked.countDown();
      }
    });
    try {
      client.discovery();
      assertTrue(acked.await(20, TimeUnit.SECONDS), "no ACK; steps seen: " + steps);
    } finally {
      client.stop();
      server.stop();
    }

    assertEquals(List.of("DISCOVER", "OFFER", "REQUEST", "ACK"), steps);
    // Asking for CHADDR again returns the existing lease, so this compares the ACK's yiaddr with
    // what was leased.
    assertEquals(server.ipAddress(CHADDR), ack[0].toDatagram().get(DhcpDatagram.YIADDR));
    for (int port : new int[]{67, 68}) {
      // Binding each port again fails if stop left a channel open, so this checks both services
      // released their sockets.
      DatagramChannel.open().bind(new InetSocketAddress(port)).close();
    }
  }

  @Test
  void serverLeasesAndAnswersOnlyForItself() throws Exception {
    Server server = Server.get(IpAddress.of(192, 168, 0, 1));
    try {
      IpAddress first = server.ipAddress(CHADDR);
      assertEquals(IpAddress.of(192, 168, 0, 2), first);
      assertEquals(IpAddress.of(192, 168, 0, 3), server.ipAddress(HardwareAddress.fromString("02:00:00:00:00:02")));
      assertEquals(first, server.ipAddress(CHADDR));

      OfferMessage own = ParamRequestList.standard()
          .toOfferMessage(TransactionId.next(), NetShort.zero(), server.configuredAdapter(CHADDR));
      assertTrue(RequestMessage.from(own).matches(server));
      OfferMessage other = OfferMessage.builder()
          .xid(TransactionId.next())
          .flags(NetShort.zero())
          .yiaddr(first)
          .chaddr(CHADDR)
          .options(Options.builder().put(Option054ServerId.instance(), IpAddress.of(192, 168, 0, 9)).build())
          .build();
      assertFalse(RequestMessage.from(other).matches(server));
    } finally {
      server.stop();
    }
  }

}
