package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

@FunctionalInterface
interface ByteBufferReader<T> {

  /**
   * Field.read passes 0 as length, so field readers must read a fixed width.
   */
  T read(ByteBuffer buffer, int length);

}
