import br.com.solmerix.dhcp.AckMessage;
import br.com.solmerix.dhcp.Client;
import br.com.solmerix.dhcp.ClientListener;
import br.com.solmerix.dhcp.DiscoveryMessage;
import br.com.solmerix.dhcp.OfferMessage;
import br.com.solmerix.dhcp.RequestMessage;
import br.com.solmerix.dhcp.Server;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetworkAdapter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts a Server and a Client on the adapter named by the first argument, runs one discovery and
 * prints each step that the client's listener sees. DHCP broadcasts to 255.255.255.255: run it only
 * inside a private network namespace, as the README shows.
 */
public class Exchange {

  public static void main(String[] args) throws Exception {
    NetworkAdapter adapter = NetworkAdapter.named(args[0]);
    Server server = Server.get(IpAddress.of(192, 168, 0, 1));
    Client client = Client.get(adapter);
    CountDownLatch acked = new CountDownLatch(1);
    client.addListener(new ClientListener() {
      @Override
      public void onDiscoverySent(DiscoveryMessage message) {
        System.out.println("DISCOVER sent");
      }

      @Override
      public void onOfferReceived(OfferMessage message) {
        System.out.println("OFFER received");
      }

      @Override
      public void onRequestSent(RequestMessage message) {
        System.out.println("REQUEST sent");
      }

      @Override
      public void onAckReceived(AckMessage message) {
        System.out.println("ACK received");
        acked.countDown();
      }
    });
    try {
      client.discovery();
      if (!acked.await(20, TimeUnit.SECONDS)) {
        System.out.println("no ACK within 20 s");
      }
    } finally {
      client.stop();
      server.stop();
    }
  }

}
