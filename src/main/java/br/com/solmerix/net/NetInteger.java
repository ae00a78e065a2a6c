/*
 * Wraps a 32-bit int as a four-byte network field: read takes it from a ByteBuffer, writeTo puts
 * it into a Buffer, and equality and hashing follow the int value alone.
 */
package br.com.solmerix.net;

import java.nio.ByteBuffer;

public class NetInteger implements BufferWritable {

  private final int value;

  private NetInteger(int value) {
    this.value = value;
  }

  public static NetInteger of(int value) {
    return new NetInteger(value);
  }

  /**
   * Always reads 4 bytes in the buffer's byte order.
   */
  public static NetInteger read(ByteBuffer buffer) {
    return new NetInteger(buffer.getInt());
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof NetInteger && ((NetInteger) obj).value == value;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(value);
  }

  @Override
  public int length() {
    return 4;
  }

  @Override
  public String toString() {
    // The bits print as unsigned hex, so 86400 gives 0x15180 and -1 gives 0xffffffff.
    return "0x" + Integer.toHexString(value);
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeInt(value);
  }

}
