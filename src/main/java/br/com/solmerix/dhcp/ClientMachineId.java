/*
 * Holds a client machine identifier as a one-byte type followed by raw id bytes, read from and
 * written to a buffer in that order.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.net.NetByteArray;

import java.nio.ByteBuffer;

class ClientMachineId
    implements BufferWritable {

  private final ClientMachineIdType type;

  private final NetByteArray id;

  private ClientMachineId(ClientMachineIdType type,
                          NetByteArray id) {
    this.type = type;
    this.id = id;
  }

  public static ClientMachineId read(ByteBuffer buffer, int length) {
    ClientMachineIdType type = ClientMachineIdType.read(buffer);
    // length covers the whole option body, so one is subtracted for the type byte already
    // consumed: a 17-byte body gives a 16-byte id.
    NetByteArray id = NetByteArray.read(buffer, length - 1);
    return new ClientMachineId(type, id);
  }

  @Override
  public int length() {
    return type.length() + id.length();
  }

  @Override
  public String toString() {
    return type + ":" + id;
  }

  @Override
  public void writeTo(Buffer buffer) {
    // Type first, then id, the same order read consumes them in.
    buffer
        .write(type)
        .write(id)
        ;
  }

}
