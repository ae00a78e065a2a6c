/*
 * Encodes the client network interface type as one byte. UNDI, with value 1, is the only constant.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;

import java.nio.ByteBuffer;

enum ClientNidType
    implements BufferWritable {

  UNDI (1)
  
  ;
  
  private final int value;

  private ClientNidType(int value) {
    this.value = value;
  }

  public static ClientNidType read(ByteBuffer buffer) {
    // only one type is known: skip the type byte
    buffer.get();
    // The byte read is discarded, so any value, 1 or not, yields UNDI, and writing it back emits
    // 1.
    return UNDI;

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
