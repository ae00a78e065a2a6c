/*
 * Encodes the one-byte op field: 1 for a request and 2 for a reply.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.udp.Field;

import java.nio.ByteBuffer;

enum OpCode implements BufferWritable {

  BOOTREQUEST(1),

  BOOTREPLY(2);

  private final int value;

  private OpCode(int value) {
    this.value = value;
  }

  static Field<OpCode> field() {
    return Field.get("op", OpCode::read);
  }

  /**
   * Any other byte throws IllegalArgumentException rather than mapping to a fallback, so a
   * datagram with an unknown op cannot be parsed.
   */
  private static OpCode read(ByteBuffer buffer) {
    byte value = buffer.get();
    switch (value) {
      case 1:
        return BOOTREQUEST;

      case 2:
        return BOOTREPLY;

      default:
        throw new IllegalArgumentException("No such OP: " + value);
    }
  }

  @Override
  public int length() {
    return 1;
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeByte(value);
  }

}
