/*
 * Handles option tag 57 through one shared instance. Incoming data is read as a NetShort whatever
 * the length, and replies take the adapter's maximum message size.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetShort;

import java.nio.ByteBuffer;

class Option057MaxMessageSize extends Option<NetShort> {

  private static final Option057MaxMessageSize INSTANCE = new Option057MaxMessageSize();

  private Option057MaxMessageSize() {}

  public static Option057MaxMessageSize instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 57;
  }

  @Override
  NetShort read(ByteBuffer buffer, int length) {
    return NetShort.read(buffer);
  }

  @Override
  NetShort value(ConfiguredAdapter adapter) {
    return adapter.maxMessageSize();
  }

}
