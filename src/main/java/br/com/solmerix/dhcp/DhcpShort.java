package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

class DhcpShort implements BufferWritable {

  private final int value;

  private DhcpShort(int value) {
    this.value = value;
  }

  static Field<DhcpShort> field(String name, int value) {
    DhcpShort o = new DhcpShort(value);

    return Field.fixed(name, DhcpShort::read, o);
  }

  private static DhcpShort read(ByteBuffer buffer, int length) {
    // getShort sign-extends: 0xFFFF is kept as -1 and prints 0xffffffff; writeShort keeps only the
    // low 16 bits.
    short value = buffer.getShort();

    return new DhcpShort(value);
  }

  @Override
  public int length() {
    return 2;
  }

  @Override
  public String toString() {
    return "0x" + Integer.toHexString(value);
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeShort(value);
  }

}
