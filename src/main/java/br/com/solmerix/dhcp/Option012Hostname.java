/*
 * Handles option tag 12 through one shared instance. Incoming data is read as a NetString cut to
 * the option length, and replies take the adapter's hostname.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetString;

import java.nio.ByteBuffer;

class Option012Hostname extends Option<NetString> {

  private static final Option012Hostname INSTANCE = new Option012Hostname();

  private Option012Hostname() {}

  public static Option012Hostname instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 12;
  }

  @Override
  NetString read(ByteBuffer buffer, int length) {
    return NetString.read(buffer).length(length);
  }

  @Override
  NetString value(ConfiguredAdapter adapter) {
    return adapter.hostname();
  }

}
