package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

class DhcpByte implements BufferWritable {

  private final int value;

  private DhcpByte(int value) {
    this.value = value;
  }

  static Field<DhcpByte> field(String name, int value) {
    DhcpByte o = new DhcpByte(value);

    return Field.fixed(name, DhcpByte::read, o);
  }

  private static DhcpByte read(ByteBuffer buffer, int length) {
    // get() is signed, so 0xFF is stored as -1 and prints 0xffffffff; writeByte keeps only the low
    // byte.
    byte value = buffer.get();

    return new DhcpByte(value);
  }

  @Override
  public int length() {
    return 1;
  }

  @Override
  public String toString() {
    return "0x" + Integer.toHexString(value);
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeByte(value);
  }

}
