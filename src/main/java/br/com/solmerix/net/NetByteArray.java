/*
 * Holds a run of raw bytes whose count the caller supplies when reading; it writes those bytes
 * unchanged and prints them as uppercase hexadecimal.
 */
package br.com.solmerix.net;

import java.nio.ByteBuffer;

import javax.xml.bind.DatatypeConverter;

public class NetByteArray implements BufferWritable {

  private final byte[] value;

  private NetByteArray(byte[] value) {
    this.value = value;
  }

  public static NetByteArray read(ByteBuffer buffer, int length) {
    // A length larger than the bytes remaining makes buffer.get throw BufferUnderflowException.
    byte[] value = new byte[length];

    buffer.get(value);

    return new NetByteArray(value);
  }

  @Override
  public int length() {
    return value.length;
  }

  @Override
  public String toString() {
    return DatatypeConverter.printHexBinary(value);
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.write(value);
  }

}
