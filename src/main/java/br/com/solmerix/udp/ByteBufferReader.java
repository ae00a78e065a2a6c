package br.com.solmerix.udp;

import java.nio.ByteBuffer;

@FunctionalInterface
public interface ByteBufferReader<T> {

  /**
   * Field readers get no length, so they must read a fixed width.
   */
  T read(ByteBuffer buffer);

}
