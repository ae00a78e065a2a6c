/*
 * Handles option tag 13 through one shared instance. Incoming data is read as a NetShort whatever
 * the length, and replies take the adapter's bootfile size.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetShort;

import java.nio.ByteBuffer;

class Option013BootfileSize extends Option<NetShort> {

  private static final Option013BootfileSize INSTANCE = new Option013BootfileSize();

  private Option013BootfileSize() {}

  public static Option013BootfileSize instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 13;
  }

  @Override
  NetShort read(ByteBuffer buffer, int length) {
    return NetShort.read(buffer);
  }

  @Override
  NetShort value(ConfiguredAdapter adapter) {
    return adapter.bootfileSize();
  }

}
