package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

class DhcpInteger implements BufferWritable {

  private final int value;

  private DhcpInteger(int value) {
    this.value = value;
  }

  public static DhcpInteger of(int value) {
    return new DhcpInteger(value);
  }

  public static Option<DhcpInteger> option(int tag) {
    return Option.of(tag, DhcpInteger::read);
  }

  /**
   * Always reads 4 bytes in the buffer's byte order, ignoring length.
   */
  private static DhcpInteger read(ByteBuffer buffer, int length) {
    int value = buffer.getInt();

    return new DhcpInteger(value);
  }

  @Override
  public int length() {
    return 4;
  }

  @Override
  public String toString() {
    // Negative values print as eight hex digits, e.g. -1 as 0xffffffff.
    return "0x" + Integer.toHexString(value);
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeInt(value);
  }

}
