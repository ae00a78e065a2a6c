/*
 * Holds the four fixed bytes that precede the options area, written verbatim and read back as the
 * single enum instance.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.udp.Field;

import java.nio.ByteBuffer;
import java.util.Arrays;

enum MagicCookie implements BufferWritable {

  INSTANCE;

  private static final byte[] COOKIE = new byte[]{99, -126, 83, 99};

  static Field<MagicCookie> field() {
    return Field.get("magiccookie", MagicCookie::read)
        .withValue(INSTANCE);
  }

  /**
   * Exactly COOKIE.length bytes are consumed so the options field that follows starts at the right
   * offset.
   */
  private static MagicCookie read(ByteBuffer buffer) {
    byte[] actual = new byte[COOKIE.length];

    buffer.get(actual);

    if (!Arrays.equals(actual, COOKIE)) {
      // a mismatched cookie is ignored
    }

    return INSTANCE;
  }

  @Override
  public int length() {
    return COOKIE.length;
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.write(COOKIE);
  }

}
