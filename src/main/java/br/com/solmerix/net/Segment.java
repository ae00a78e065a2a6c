/*
 * Models one typed piece of output, namely a byte, a short, an int, a byte run or a block of
 * zeros, that reports its size and later puts itself into a ByteBuffer. The static factories hide
 * the concrete subclasses, so callers can sum size across segments to allocate a buffer and then
 * call accept on each in turn.
 */
package br.com.solmerix.net;

import java.nio.ByteBuffer;

abstract class Segment {

  public static Segment newByte(int value) {
    return new Byte(value);
  }

  public static Segment newByteArray(byte[] value) {
    return new ByteArray(value);
  }

  public static Segment newInt(int value) {
    return new Int(value);
  }

  public static Segment newShort(int value) {
    return new Short(value);
  }

  public static Segment newZero(int length) {
    return new Zero(length);
  }

  public abstract void accept(ByteBuffer buffer);

  public abstract int size();

  private static class Byte extends Segment {

    private final byte value;

    public Byte(int value) {
      // Only the low eight bits survive the cast, e.g. 0x1FF is stored as 0xFF.
      this.value = (byte) value;
    }

    @Override
    public void accept(ByteBuffer buffer) {
      buffer.put(value);
    }

    @Override
    public int size() {
      return 1;
    }

  }

  private static class ByteArray extends Segment {

    private final byte[] value;

    public ByteArray(byte[] value) {
      this.value = value;
    }

    @Override
    public void accept(ByteBuffer buffer) {
      buffer.put(value);
    }

    @Override
    public int size() {
      return value.length;
    }

  }

  private static class Int extends Segment {

    private final int value;

    public Int(int value) {
      this.value = value;
    }

    @Override
    public void accept(ByteBuffer buffer) {
      // Big-endian for buffers from Buffer.toByteBuffer, as ByteBuffer.allocate starts in that
      // order.
      buffer.putInt(value);
    }

    @Override
    public int size() {
      return 4;
    }

  }

  private static class Short extends Segment {

    private final short value;

    public Short(int value) {
      // Keeps the low 16 bits, so 65535 is stored as -1 and is still put as the bytes FF FF.
      this.value = (short) value;
    }

    @Override
    public void accept(ByteBuffer buffer) {
      buffer.putShort(value);
    }

    @Override
    public int size() {
      return 2;
    }

  }

  private static class Zero extends Segment {

    private final int length;

    /**
     * Never assigned, so it stays at the default byte 0, which accept writes length times.
     */
    private byte zero;

    public Zero(int length) {
      this.length = length;
    }

    @Override
    public void accept(ByteBuffer buffer) {
      for (int i = 0; i < length; i++) {
        buffer.put(zero);
      }
    }

    @Override
    public int size() {
      return length;
    }

  }

}
