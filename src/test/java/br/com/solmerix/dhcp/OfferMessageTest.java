/*
 * Builds a DHCP offer from a fully configured adapter, serializes it, parses the bytes back
 * through DhcpDatagram, and expects a message equal to the original with the same options. It also
 * checks that two offers differing only in the offered address are reported as unequal, with
 * "yiaddr" named as the differing property.
 */
package br.com.solmerix.dhcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetInteger;
import br.com.solmerix.net.NetShort;
import br.com.solmerix.testable.Equality;

import org.junit.jupiter.api.Test;

class OfferMessageTest {

  private static final IpAddress SERVER = IpAddress.of(192, 168, 0, 1);

  /**
   * Every field except xid and yiaddr is fixed, so two offers built here differ only in those two
   * values.
   */
  private static OfferMessage offer(TransactionId xid, IpAddress yiaddr) {
    ConfiguredAdapter adapter = ConfiguredAdapter.builder()
        .hardwareAddress(HardwareAddress.fromString("02:00:00:00:00:01"))
        .domainNameServer(IpAddress.Array.of(SERVER))
        .ipAddress(yiaddr)
        .leaseTime(NetInteger.of(86400))
        .subnetMask(IpAddress.of(255, 255, 255, 0))
        .router(IpAddress.Array.of(SERVER))
        .serverId(SERVER)
        .build();
    return ParamRequestList.standard().toOfferMessage(xid, NetShort.zero(), adapter);
  }

  @Test
  void offerReadBackFromItsBytesIsEqualToIt() {
    TransactionId xid = TransactionId.next();
    OfferMessage offer = offer(xid, IpAddress.of(192, 168, 0, 2));

    OfferMessage read = OfferMessage.read(DhcpDatagram.read(offer.asByteBuffer()));

    assertTrue(read.isEqualTo(offer).isEqual());
    assertEquals(offer.options(), read.options());

    Equality other = offer(xid, IpAddress.of(192, 168, 0, 3)).isEqualTo(read);
    assertFalse(other.isEqual());
    assertEquals("yiaddr", other.property());
  }

}
