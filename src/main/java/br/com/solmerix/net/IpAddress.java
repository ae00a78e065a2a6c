/*
 * Represents an IPv4 address as four raw bytes that can be built from octets, read from a
 * ByteBuffer, offset by a count and written to a Buffer. The nested Array type holds a sequence of
 * addresses, reads them in four-byte steps and writes each one in order. Equality and hashing
 * compare byte contents, so separately read addresses with the same octets match.
 */
package br.com.solmerix.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class IpAddress implements BufferWritable {

  /**
   * Also the fallback that localhost returns when the host name cannot be resolved.
   */
  private static final IpAddress ZERO = of(0, 0, 0, 0);

  private final byte[] value;

  private IpAddress(byte[] value) {
    this.value = value;
  }

  static IpAddress localhost() {
    try {
      return new IpAddress(InetAddress.getLocalHost().getAddress());
    } catch (UnknownHostException e) {
      return ZERO;
    }
  }

  public static IpAddress of(int ip0, int ip1, int ip2, int ip3) {
    // Each int keeps only its low eight bits, so 256 becomes 0 and 255 becomes the byte -1, which
    // toString prints back as 255.
    byte[] value = new byte[]{
        (byte) ip0,
        (byte) ip1,
        (byte) ip2,
        (byte) ip3
    };

    return new IpAddress(value);
  }

  /**
   * The address count places after this one, e.g. 192.168.0.1 plus 2 is 192.168.0.3.
   */
  public IpAddress plus(int count) {
    int address = ByteBuffer.wrap(value).getInt() + count;

    return new IpAddress(ByteBuffer.allocate(4).putInt(address).array());
  }

  public static IpAddress zero() {
    return ZERO;
  }

  /**
   * Always reads 4 bytes.
   */
  public static IpAddress read(ByteBuffer buffer) {
    byte[] value = new byte[4];

    buffer.get(value);

    return new IpAddress(value);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof IpAddress)) {
      return false;
    }

    IpAddress that = (IpAddress) obj;

    return Arrays.equals(value, that.value);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(value);
  }

  @Override
  public int length() {
    return 4;
  }

  @Override
  public String toString() {
    return String.format("%d.%d.%d.%d",
        value[0] & 0xFF,
        value[1] & 0xFF,
        value[2] & 0xFF,
        value[3] & 0xFF);
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.write(value);
  }

  public static class Array implements BufferWritable {

    private final IpAddress[] value;

    private Array(IpAddress[] value) {
      this.value = value;
    }

    public static Array of(IpAddress... addresses) {
      return new Array(addresses);
    }

    public static Array read(ByteBuffer buffer, int length) {
      // Integer division drops a trailing partial address, e.g. length 10 reads two addresses and
      // leaves two bytes unread.
      int size = length / 4;

      IpAddress[] value = new IpAddress[size];

      for (int i = 0; i < size; i++) {
        value[i] = IpAddress.read(buffer);
      }

      return new Array(value);
    }

    @Override
    public boolean equals(Object obj) {
      return obj instanceof Array && Arrays.equals(value, ((Array) obj).value);
    }

    @Override
    public int hashCode() {
      return Arrays.hashCode(value);
    }

    @Override
    public int length() {
      return value.length * 4;
    }

    @Override
    public String toString() {
      return Stream.of(value).map(Object::toString).collect(Collectors.joining(", "));
    }

    @Override
    public void writeTo(Buffer buffer) {
      for (IpAddress address : value) {
        buffer.write(address);
      }
    }

  }

}
