/*
 * Handles option tag 28 through one shared instance. Incoming data is parsed as a single
 * IpAddress, ignoring the length, and replies take the adapter's broadcast address.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.IpAddress;

import java.nio.ByteBuffer;

class Option028BroadcastAddressOption extends Option<IpAddress> {

  private static final Option028BroadcastAddressOption INSTANCE = new Option028BroadcastAddressOption();

  private Option028BroadcastAddressOption() {}

  public static Option028BroadcastAddressOption instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 28;
  }

  @Override
  IpAddress read(ByteBuffer buffer, int length) {
    return IpAddress.read(buffer);
  }

  @Override
  IpAddress value(ConfiguredAdapter adapter) {
    return adapter.broadcastAddress();
  }

}
