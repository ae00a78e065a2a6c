/*
 * Encodes the hardware type together with the hardware address length as two consecutive bytes,
 * the htype and hlen header fields.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.udp.Field;

import java.nio.ByteBuffer;

public enum HardwareType implements BufferWritable {

  UNKNOWN(-1, 0),

  ETHERNET(1, 6);

  private final int code;

  private final int length;

  private HardwareType(int code, int length) {
    this.code = code;
    this.length = length;
  }

  static Field<HardwareType> field() {
    return Field.get("htype", HardwareType::read);
  }

  /**
   * Both bytes are consumed to keep the buffer aligned, but only the type decides the result: code
   * 1 maps to ETHERNET and any other code to UNKNOWN, never to an exception.
   */
  private static HardwareType read(ByteBuffer buffer) {
    byte code = buffer.get();
    buffer.get(); // ignore value
    switch (code) {
      case 1:
        return ETHERNET;

      default:
        return UNKNOWN;
    }
  }

  @Override
  public int length() {
    return length;
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeByte(code)
        .writeByte(length);
  }

}
