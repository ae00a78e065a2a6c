/*
 * Represents the single 0xff end marker that closes the options area; reading consumes no bytes
 * and always yields the one instance, while writing emits that byte.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.udp.Field;

import java.nio.ByteBuffer;

enum Eof implements BufferWritable {

  INSTANCE;

  static Field<Eof> field() {
    return Field.get("eof", Eof::read)
        .withValue(INSTANCE);
  }

  private static Eof read(ByteBuffer buffer) {
    return INSTANCE;
  }

  @Override
  public int length() {
    return 1;
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeByte(0xff);
  }

}
