/*
 * Holds a 16-bit network field as an int; read and writeTo go through 2-byte short operations, and
 * equality and hashing use the stored int.
 */
package br.com.solmerix.net;

import java.nio.ByteBuffer;

public class NetShort implements BufferWritable {

  private final int value;

  private NetShort(int value) {
    this.value = value;
  }

  public static NetShort of(int value) {
    return new NetShort(value);
  }

  /**
   * A new instance on each call; it still equals any other zero.
   */
  public static NetShort zero() {
    return new NetShort(0);
  }

  public static NetShort read(ByteBuffer buffer) {
    // getShort sign-extends: 0xFFFF is kept as -1 and prints 0xffffffff; writeShort keeps only the
    // low 16 bits.
    short value = buffer.getShort();

    return new NetShort(value);
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof NetShort && ((NetShort) obj).value == value;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(value);
  }

  @Override
  public int length() {
    return 2;
  }

  @Override
  public String toString() {
    // No padding, unlike a fixed-width id: 0 prints 0x0 and 0x0102 prints 0x102.
    return "0x" + Integer.toHexString(value);
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeShort(value);
  }

}
