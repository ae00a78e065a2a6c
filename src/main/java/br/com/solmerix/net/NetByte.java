/*
 * Wraps a single byte read from a ByteBuffer; its length is always 1, it is written back with
 * Buffer.writeByte, and it prints as a 0x-prefixed hexadecimal number.
 */
package br.com.solmerix.net;

import java.nio.ByteBuffer;

public class NetByte implements BufferWritable {

  private final int value;

  private NetByte(int value) {
    this.value = value;
  }

  public static NetByte zero() {
    return new NetByte(0);
  }

  public static NetByte read(ByteBuffer buffer) {
    byte value = buffer.get();

    return new NetByte(value);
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
