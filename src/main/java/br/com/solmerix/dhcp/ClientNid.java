/*
 * Holds a client network interface identifier: a one-byte type, then major and minor version
 * bytes, three bytes on the wire.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;

import java.nio.ByteBuffer;

class ClientNid
    implements BufferWritable {

  private final ClientNidType type;

  private final byte major;

  private final byte minor;

  private ClientNid(ClientNidType type,
                    byte major, byte minor) {
    this.type = type;
    this.major = major;
    this.minor = minor;
  }

  public static ClientNid read(ByteBuffer buffer) {
    ClientNidType type = ClientNidType.read(buffer);
    // Java evaluates arguments left to right, so the major byte is read before the minor, matching
    // the order in writeTo.
    return new ClientNid(
        type,
        buffer.get(), buffer.get()
    );
  }

  @Override
  public int length() {
    return 3;
  }

  @Override
  public String toString() {
    String majorString = String.format("%d", major);
    // Minor is zero-padded to two digits, so major 2 and minor 1 print as "2.01". Signed bytes of
    // 128 or more print as negative numbers.
    String minorString = String.format("%02d", minor);
    return type + " " + majorString + "." + minorString;
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer
        .write(type)
        .writeByte(major)
        .writeByte(minor)
        ;
  }

}
