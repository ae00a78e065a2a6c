/*
 * Handles option tag 93 through one shared instance. Incoming data is read as an ArchType whatever
 * the length, and replies take the adapter's arch type.
 */
package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

class Option093ClientSystemArchType extends Option<ArchType> {

  private static final Option093ClientSystemArchType INSTANCE = new Option093ClientSystemArchType();

  private Option093ClientSystemArchType() {}

  public static Option093ClientSystemArchType instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 93;
  }

  @Override
  ArchType read(ByteBuffer buffer, int length) {
    return ArchType.read(buffer);
  }

  @Override
  ArchType value(ConfiguredAdapter adapter) {
    return adapter.archType();
  }

}
