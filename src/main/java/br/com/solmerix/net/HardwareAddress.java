/*
 * Holds a link-layer address in a fixed 16-byte array, plus a count of its meaningful leading
 * bytes. Only toString and length() use that count. Instances come from parsing colon-separated
 * hex text or from reading 16 bytes off a ByteBuffer, and writeTo emits the whole array.
 */
package br.com.solmerix.net;

import br.com.solmerix.dhcp.HardwareType;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class HardwareAddress implements BufferWritable {

  /**
   * Always 16 bytes long, whatever length reports.
   */
  private final byte[] byteArray;

  private final int length;

  private HardwareAddress(byte[] byteArray, int length) {
    this.byteArray = byteArray;
    this.length = length;
  }

  public static HardwareAddress fromString(String hex) {
    byte[] byteArray = new byte[16];

    String[] parts = hex.split(":");

    // For example, 'aa:bb:cc:dd:ee:ff' splits into 6 parts, so length is 6 and bytes 6 to 15 stay
    // zero.
    int length = parts.length;

    for (int i = 0; i < length; i++) {
      // Each part is parsed as base 16, so 'ff' gives 255, which the cast stores as byte -1.
      byteArray[i] = (byte) Integer.parseInt(parts[i], 16);
    }

    return new HardwareAddress(byteArray, length);
  }

  /**
   * Reads all 16 bytes and reports length 16.
   */
  public static HardwareAddress read(ByteBuffer buffer) {
    byte[] byteArray = new byte[16];

    buffer.get(byteArray);

    return new HardwareAddress(byteArray, byteArray.length);
  }

  public static HardwareAddress read(HardwareType type, ByteBuffer buffer) {
    byte[] byteArray = new byte[16];

    buffer.get(byteArray);

    // The buffer still advances by 16 bytes; only the reported length comes from the type.
    return new HardwareAddress(byteArray, type.length());
  }

  public byte[] byteArray() {
    return byteArray;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof HardwareAddress)) {
      return false;
    }

    HardwareAddress that = (HardwareAddress) obj;

    // Compares all 16 bytes and ignores length, which keeps it consistent with hashCode.
    return Arrays.equals(
        this.byteArray,
        that.byteArray
    );
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(byteArray);
  }

  @Override
  public int length() {
    return length;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < length; i++) {
      sb.append(String.format("%02x", byteArray[i]));

      if (i + 1 < length) {
        sb.append(':');
      }
    }

    return sb.toString();
  }

  public void writeTo(Buffer buffer) {
    // Writes all 16 bytes, not only the first length bytes.
    buffer.write(byteArray);
  }

}
