/*
 * Encodes the client machine id type as one byte. GUID, with value 0, is the only constant.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;

import java.nio.ByteBuffer;

enum ClientMachineIdType
    implements BufferWritable {

  GUID (0)
  
  ;
  
  private final int value;

  private ClientMachineIdType(int value) {
    this.value = value;
  }

  public static ClientMachineIdType read(ByteBuffer buffer) {
    // only one type is known: skip the type byte
    buffer.get();
    // The byte read is discarded, so any type byte, 0 or not, yields GUID, and writing it back
    // emits 0.
    return GUID;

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
