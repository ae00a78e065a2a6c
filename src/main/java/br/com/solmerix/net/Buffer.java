/*
 * Accumulates writes as a chain of segments, in call order, and replays them into one exactly
 * sized buffer; BufferWritable values append themselves through these same methods.
 */
package br.com.solmerix.net;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Records segments and allocates only in toByteBuffer, where the summed sizes give the exact
 * capacity.
 */
public class Buffer {
  
  private final List<Segment> segmentList = new ArrayList<>();

  /**
   * Running total of every added segment's size, kept in step by add, so the capacity in
   * toByteBuffer matches the bytes put.
   */
  private int size;

  public Buffer() {}

  /**
   * Each call allocates a fresh buffer and replays the segments in insertion order, so it can be
   * called again.
   */
  public ByteBuffer toByteBuffer() {
    ByteBuffer buffer = ByteBuffer.allocate(size);

    for (Segment segment : segmentList) {
      segment.accept(buffer);
    }

    // Flip leaves position 0 and limit at the bytes written.
    return buffer.flip();
  }

  public Buffer write(byte[] bytes) {
    return add(Segment.newByteArray(bytes));
  }

  /**
   * The writable calls back into this buffer's methods, so size stays in step.
   */
  public Buffer write(BufferWritable writable) {
    writable.writeTo(this);

    return this;
  }

  public Buffer writeAll(Iterable<? extends BufferWritable> writables) {
    for (BufferWritable writable : writables) {
      writable.writeTo(this);
    }

    return this;
  }

  public Buffer writeByte(int value) {
    return add(Segment.newByte(value));
  }

  public Buffer writeInt(int value) {
    return add(Segment.newInt(value));
  }

  public Buffer writeShort(int value) {
    return add(Segment.newShort(value));
  }

  /**
   * A length of 0 adds an empty segment and no bytes.
   */
  public Buffer writeZero(int length) {
    return add(Segment.newZero(length));
  }

  private Buffer add(Segment segment) {
    size += segment.size();

    segmentList.add(segment);

    return this;
  }

}
