/*
 * Handles option tag 54 through one shared instance. Incoming data is parsed as a single
 * IpAddress, ignoring the length, and replies take the adapter's server id.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.IpAddress;

import java.nio.ByteBuffer;

class Option054ServerId extends Option<IpAddress> {

  private static final Option054ServerId INSTANCE = new Option054ServerId();

  private Option054ServerId() {}

  public static Option054ServerId instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 54;
  }

  @Override
  IpAddress read(ByteBuffer buffer, int length) {
    return IpAddress.read(buffer);
  }

  @Override
  IpAddress value(ConfiguredAdapter adapter) {
    return adapter.serverId();
  }

}
