/*
 * Describes the fixed DHCP/BOOTP wire layout as a DatagramSpec and wraps one parsed or built
 * Datagram. Messages are built through builder(), which hands the finished Datagram to the private
 * constructor, or parsed through read(), which runs SPEC over a ByteBuffer. Typed values then come
 * back out via get(Field). matches checks the message type carried in option 53, and toBuffer
 * serialises the wrapped datagram for sending.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetByte;
import br.com.solmerix.net.NetShort;
import br.com.solmerix.net.NetString;
import br.com.solmerix.udp.Datagram;
import br.com.solmerix.udp.DatagramSpec;
import br.com.solmerix.udp.Field;

import java.nio.ByteBuffer;

class DhcpDatagram implements br.com.solmerix.udp.Message {

  public static final Field<OpCode> OP = OpCode.field();

  public static final Field<HardwareType> HTYPE = HardwareType.field();

  /**
   * HOPS and SECS get a fixed zero through withValue, and the message builders here never put
   * them.
   */
  public static final Field<NetByte> HOPS = Field.byteField("hops")
      .withValue(NetByte.zero());

  public static final Field<TransactionId> XID = TransactionId.field();

  public static final Field<NetShort> SECS = Field.shortField("secs")
      .withValue(NetShort.zero());

  public static final Field<NetShort> FLAGS = Field.shortField("flags")
      .whenAbsent(NetShort.zero());

  public static final Field<IpAddress> CIADDR = Field.ipAddressField("ciaddr")
      .whenAbsent(IpAddress.zero());

  public static final Field<IpAddress> YIADDR = Field.ipAddressField("yiaddr")
      .whenAbsent(IpAddress.zero());

  public static final Field<IpAddress> SIADDR = Field.ipAddressField("siaddr")
      .whenAbsent(IpAddress.zero());

  public static final Field<IpAddress> GIADDR = Field.ipAddressField("giaddr")
      .whenAbsent(IpAddress.zero());

  /**
   * CHADDR declares no fallback, unlike the address fields above it, so both DiscoveryMessage and
   * OfferMessage put it explicitly before build.
   */
  public static final Field<HardwareAddress> CHADDR = Field.<HardwareAddress>get("chaddr", HardwareAddress::read);

  /**
   * Lengths 64 and 128 match the fixed sname and file areas of the DHCP header, and the zero
   * fallback has the same length so an unset field still fills its whole area.
   */
  public static final Field<NetString> SNAME = Field.stringField("sname")
      .length(64)
      .whenAbsent(NetString.zero(64));

  public static final Field<NetString> FILE = Field.stringField("file")
      .length(128)
      .whenAbsent(NetString.zero(128));

  public static final Field<MagicCookie> MAGIC_COOKIE = MagicCookie.field();

  public static final Field<Options> OPTIONS = Options.field();

  public static final Field<Eof> EOF = Eof.field();

  /**
   * Fields are added in wire order, from op through the options to the trailing end marker; moving
   * one would shift the offset of every field after it on both read and write.
   */
  private static final DatagramSpec SPEC = DatagramSpec.builder()
      .add(OP)
      .add(HTYPE)
      .add(HOPS)
      .add(XID)
      .add(SECS)
      .add(FLAGS)
      .add(CIADDR)
      .add(YIADDR)
      .add(SIADDR)
      .add(GIADDR)
      .add(CHADDR)
      .add(SNAME)
      .add(FILE)
      .add(MAGIC_COOKIE)
      .add(OPTIONS)
      .add(EOF)
      .build();

  private final Datagram datagram;

  private DhcpDatagram(Datagram datagram) {
    this.datagram = datagram;
  }

  public static DatagramSpec.DatagramBuilder<DhcpDatagram> builder() {
    return SPEC.datagramBuilder(DhcpDatagram::new);
  }

  /**
   * Parsing happens eagerly in SPEC.read, so any exception a field reader throws, such as an
   * unknown op byte, escapes from here.
   */
  public static DhcpDatagram read(ByteBuffer buffer) {
    return new DhcpDatagram(SPEC.read(buffer));
  }

  public Datagram datagram() {
    return datagram;
  }

  public <T extends BufferWritable> T get(Field<T> field) {
    return datagram.get(field);
  }

  /**
   * An absent option 53 yields null through the default, so a datagram with no message type
   * matches nothing instead of throwing.
   */
  public boolean matches(MessageType messageType) {
    Options options = get(OPTIONS);
    MessageType type = options.getOrDefault(Option053MessageType.instance(), null);
    return type != null && type.equals(messageType);
  }

  @Override
  public String toString() {
    return datagram.toString();
  }

  Buffer toBuffer() {
    return datagram.toBuffer();
  }

}
