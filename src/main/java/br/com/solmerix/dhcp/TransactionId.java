/*
 * Wraps a 32-bit int as a DHCP transaction id: next draws a random one, the field reader takes
 * four bytes from a ByteBuffer, and writeTo emits four bytes again.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.udp.Field;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The 4-byte xid that ties the messages of one exchange together. Equal by value.
 */
final class TransactionId implements BufferWritable {

  private final int value;

  private TransactionId(int value) {
    this.value = value;
  }

  static Field<TransactionId> field() {
    return Field.get("xid", TransactionId::read);
  }

  /**
   * A new random id for each exchange.
   */
  static TransactionId next() {
    // Any int can come out, including zero and negatives, and two exchanges may draw the same
    // value.
    return new TransactionId(ThreadLocalRandom.current().nextInt());
  }

  private static TransactionId read(ByteBuffer buffer) {
    return new TransactionId(buffer.getInt());
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof TransactionId && ((TransactionId) obj).value == value;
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
    // Always eight zero-padded hex digits, e.g. 255 prints 0x000000ff and -1 prints 0xffffffff.
    return String.format("0x%08x", value);
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeInt(value);
  }

}
