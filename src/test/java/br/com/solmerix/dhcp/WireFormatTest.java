/*
 * Checks the DHCP wire format in both directions. A DISCOVER is round-tripped through its bytes
 * and its header fields and options are compared. Hand-built datagrams reuse a real DISCOVER's
 * first 240 bytes plus chosen option bytes to test option parsing. Truncated options and an
 * unknown op byte must be refused with exceptions.
 */
package br.com.solmerix.dhcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetworkAdapter;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class WireFormatTest {

  private static final NetworkAdapter ADAPTER =
      NetworkAdapter.of("test0", HardwareAddress.fromString("02:00:00:00:00:01"));

  /**
   * The 236-byte header and the magic cookie of a DISCOVER, then the given option bytes.
   */
  private static ByteBuffer datagramWithOptions(int... options) {
    // The allocation leaves room for exactly the option bytes, so the flipped buffer ends right
    // after the last one.
    ByteBuffer buffer = ByteBuffer.allocate(240 + options.length)
        .put(DiscoveryMessage.of(ADAPTER).asByteBuffer().limit(240));
    for (int b : options) {
      buffer.put((byte) b);
    }
    // Flip moves the position back to 0, so reading starts at the first header byte and stops
    // after the last option byte written.
    return buffer.flip();
  }

  @Test
  void messageKeepsItsFieldsAndOptionsOnTheWire() {
    DiscoveryMessage sent = DiscoveryMessage.of(ADAPTER);

    DiscoveryMessage read = DiscoveryMessage.read(DhcpDatagram.read(sent.asByteBuffer()));

    assertEquals(sent.xid, read.xid);
    assertEquals(sent.flags, read.flags);
    assertEquals(sent.chaddr, read.chaddr);
    assertEquals(MessageType.DHCPDISCOVER, read.option(Option053MessageType.instance()));
    assertEquals(IpAddress.zero(), read.option(Option050RequestedIpAddress.instance()));
    assertEquals(ParamRequestList.standard().toString(),
        read.option(Option055ParamRequestList.instance()).toString());
  }

  @Test
  void optionsAreReadUpToTheEndTag() {
    // Pad (0) has no length byte, and 0xff ends the options, so the trailing option 54 must not be
    // parsed. Code 200 has no dedicated class.
    ByteBuffer bytes = datagramWithOptions(
        53, 1, 1,
        0,
        93, 2, 0, 7,
        94, 3, 1, 2, 1,
        97, 17, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
        200, 2, 0xab, 0xcd,
        0xff,
        54, 4, 192, 168, 0, 1);

    Options options = DhcpDatagram.read(bytes).get(DhcpDatagram.OPTIONS);

    assertTrue(options.containsAll(53, 93, 94, 97, 200));
    // Option 54 lies after the end tag, so the set does not contain it.
    assertFalse(options.containsAll(53, 54));
    // Pad is skipped, not stored.
    assertFalse(options.containsAll(0));
    // An unknown code keeps its raw payload, shown as uppercase hex.
    assertEquals("ABCD", options.get(Option999NotInplemented.of(200)).toString());
    assertEquals(ArchType.EFI_BC, options.get(Option093ClientSystemArchType.instance()));
    assertEquals("UNDI 2.01", options.get(Option094ClientNid.instance()).toString());
    assertEquals("GUID:0102030405060708090A0B0C0D0E0F10",
        options.get(Option097ClientMachineId.instance()).toString());
  }

  @Test
  void malformedDatagramsAreRefused() {
    // Option 51 declares 10 bytes but only 2 follow, so the read runs past the buffer's limit.
    assertThrows(BufferUnderflowException.class,
        () -> DhcpDatagram.read(datagramWithOptions(51, 10, 0, 0)));

    // The absolute put overwrites byte 0, the op field, without moving the position.
    ByteBuffer unknownOp = datagramWithOptions(0xff).put(0, (byte) 9);
    assertThrows(IllegalArgumentException.class, () -> DhcpDatagram.read(unknownOp));
  }

}
