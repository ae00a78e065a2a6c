/*
 * Encodes a client architecture type as a two-byte value on the wire.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;

import java.nio.ByteBuffer;

enum ArchType
    implements BufferWritable {

  INTEL_X86PC         (0),
  NEC_PC98            (1),
  EFI_ITANIUM         (2),
  DEC_ALPHA           (3),
  ARC_X86             (4),
  INTEL_LEAN_CLIENT   (5),
  EFI_IA32            (6),
  EFI_BC              (7),
  EFI_XSCALE          (8),
  EFI_X86_64          (9)
  
  ;
  
  private final int value;

  private ArchType(int value) {
    this.value = value;
  }

  public static ArchType read(ByteBuffer buffer) {
    int value = buffer.getShort();
    // The constant is looked up by position, which works because each value equals its ordinal, 0
    // to 9. A short outside that range, including a negative one, throws
    // ArrayIndexOutOfBoundsException.
    return values()[value];
  }

  @Override
  public int length() {
    return 2;
  }

  @Override
  public void writeTo(Buffer buffer) {
    buffer.writeShort(value);
  }

}
