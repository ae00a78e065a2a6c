package br.com.solmerix.net;

import java.nio.ByteBuffer;

public abstract class NetString implements BufferWritable {

  final int length;

  NetString(int length) {
    this.length = length;
  }

  /**
   * The string's own bytes, in the platform default charset that toString decodes with.
   */
  public static NetString fixedLength(String value) {
    return new Standard(value.getBytes());
  }

  /**
   * Writing emits length zero bytes, e.g. 64 for sname.
   */
  public static NetString zero(int length) {
    return new Zero(length);
  }

  /**
   * Nothing is consumed until length(n) names how many bytes the string takes.
   */
  public static Reader read(ByteBuffer buffer) {
    return length -> read(buffer, length);
  }

  private static NetString read(ByteBuffer buffer, int length) {
    byte[] value = new byte[length];

    buffer.get(value);

    return new NetString.Standard(value);
  }

  /**
   * Equal by the bytes written, so a zero string equals one read as that many NUL bytes.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof NetString && bytes().equals(((NetString) obj).bytes());
  }

  @Override
  public int hashCode() {
    return bytes().hashCode();
  }

  private ByteBuffer bytes() {
    return new Buffer().write(this).toByteBuffer();
  }

  public interface Reader {

    NetString length(int length);

  }

  private static class Standard extends NetString {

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

  private static class Zero extends NetString {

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
