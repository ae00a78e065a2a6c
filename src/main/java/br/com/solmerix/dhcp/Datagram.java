package br.com.solmerix.dhcp;

import br.com.solmerix.core.util.ImmutableList;
import br.com.solmerix.core.util.ImmutableMap;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

class Datagram {

  public static final Field<OpCode> OP = OpCode.field();

  public static final Field<HardwareType> HTYPE = HardwareType.field();

  public static final Field<DhcpByte> HOPS = DhcpByte.field("hops", 0);

  public static final Field<TransactionId> XID = TransactionId.field();

  public static final Field<DhcpShort> SECS = DhcpShort.field("secs", 0);

  public static final Field<DhcpShort> FLAGS = DhcpShort.field("flags", 0);

  public static final Field<IpAddress> CIADDR = IpAddress.field("ciaddr");

  public static final Field<IpAddress> YIADDR = IpAddress.field("yiaddr");

  public static final Field<IpAddress> SIADDR = IpAddress.field("siaddr");

  public static final Field<IpAddress> GIADDR = IpAddress.field("giaddr");

  public static final Field<HardwareAddress> CHADDR = HardwareAddress.field();

  public static final Field<DhcpString> SNAME = DhcpString.field("sname", 64);

  public static final Field<DhcpString> FILE = DhcpString.field("file", 128);

  public static final Field<MagicCookie> MAGIC_COOKIE = MagicCookie.field();

  public static final Field<Options> OPTIONS = Options.field();

  public static final Field<Eof> EOF = Eof.field();

  /**
   * Wire order: read and toBuffer both walk this list, so reordering it changes the encoding.
   */
  private static final List<Field<?>> fieldList = ImmutableList.of(
      OP, HTYPE, HOPS, XID, SECS, FLAGS, CIADDR, YIADDR, SIADDR, GIADDR, CHADDR, SNAME,
      FILE, MAGIC_COOKIE, OPTIONS, EOF);

  private final Map<Field<?>, BufferWritable> valueMap;

  private Datagram(Map<Field<?>, BufferWritable> valueMap) {
    this.valueMap = valueMap;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Consumes fields in sequence from the buffer's position; a short buffer fails with
   * BufferUnderflowException from a reader.
   */
  public static Datagram read(ByteBuffer buffer) {
    Builder builder = new Builder();

    for (Field<?> field : fieldList) {
      BufferWritable value = field.read(buffer);

      builder.putAny(field, value);
    }

    return builder.build();
  }

  public <T extends BufferWritable> T get(Field<T> field) {
    if (!valueMap.containsKey(field)) {
      throw new NoSuchElementException(field.toString());
    }

    // The unchecked cast holds because put ties each value's type to its field.
    return (T) valueMap.get(field);
  }

  public boolean matches(MessageType messageType) {
    Options options = get(OPTIONS);

    MessageType type = options.get(Option.OP053_MESSAGE_TYPE);

    // Options may lack a message type, hence the null check.
    return type != null && type.equals(messageType);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    for (Field<?> field : fieldList) {
      // %12s right-aligns each name to width 12 so the values line up.
      sb.append(String.format("%12s: ", field.name()));

      BufferWritable value = valueMap.get(field);
      if (value != null) {
        sb.append(value);
      }

      sb.append('\n');
    }

    return sb.toString();
  }

  /**
   * Absent values reach the field as null: fixed fields ignore it, default ones write their
   * default, others throw NoSuchElementException. Fixed fields such as hops, secs, flags, sname
   * and file always write their preset value, not the stored one.
   */
  Buffer toBuffer() {
    Buffer buffer = new Buffer();

    for (Field<?> field : fieldList) {
      BufferWritable value = valueMap.get(field);

      field.writeTo(buffer, value);
    }

    return buffer;
  }

  public static class Builder {

    private final ImmutableMap.Builder<Field<?>, BufferWritable> valueMap;

    private Builder() {
      valueMap = ImmutableMap.builder();
    }

    public Datagram build() {
      return new Datagram(valueMap.build());
    }

    public <T extends BufferWritable> Builder put(Field<T> field, T value) {
      valueMap.put(field, value);

      return this;
    }

    /**
     * Untyped put for read, where field.read returns a plain BufferWritable.
     */
    private void putAny(Field<?> field, BufferWritable value) {
      valueMap.put(field, value);
    }

  }

}
