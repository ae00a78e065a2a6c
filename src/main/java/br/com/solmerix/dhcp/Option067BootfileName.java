/*
 * Handles option tag 67 through one shared instance. Incoming data is read as a NetString cut to
 * the option length, and replies take the adapter's bootfile name.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetString;

import java.nio.ByteBuffer;

class Option067BootfileName extends Option<NetString> {

  private static final Option067BootfileName INSTANCE = new Option067BootfileName();

  private Option067BootfileName() {}

  public static Option067BootfileName instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 67;
  }

  @Override
  NetString read(ByteBuffer buffer, int length) {
    return NetString.read(buffer).length(length);
  }

  @Override
  NetString value(ConfiguredAdapter adapter) {
    return adapter.bootfileName();
  }

}
