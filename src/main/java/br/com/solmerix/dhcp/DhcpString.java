package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

abstract class DhcpString implements BufferWritable {

  final int length;

  DhcpString(int length) {
    this.length = length;
  }

  static Field<DhcpString> field(String name, int length) {
    // Zero is the fixed value, so writing always emits length zero bytes, e.g. 64 for sname.
    DhcpString o = new Zero(length);

    // the field's own fixed length is used instead of the one passed by the reader
    return Field.fixed(name, (buffer, unusedLength) -> read(buffer, length), o);
  }

  private static DhcpString read(ByteBuffer buffer, int length) {
    byte[] value = new byte[length];

    buffer.get(value);

    return new DhcpString.Standard(value);
  }

  private static class Standard extends DhcpString {

    private final byte[] bytes;

    public Standard(byte[] bytes) {
      super(bytes.length);

      this.bytes = bytes;
    }

    @Override
    public int length() {
      return bytes.length;
    }

    @Override
    public String toString() {
      // Decoded with the platform default charset; trailing NUL bytes stay in the string.
      return new String(bytes);
    }

    @Override
    public void writeTo(Buffer buffer) {
      buffer.write(bytes);
    }

  }

  private static class Zero extends DhcpString {

    public Zero(int length) {
      super(length);
    }

    @Override
    public int length() {
      return length;
    }

    @Override
    public String toString() {
      // Yields length NUL characters, matching the bytes writeTo emits.
      return new String(new byte[length]);
    }

    @Override
    public void writeTo(Buffer buffer) {
      buffer.writeZero(length);
    }

  }

}
