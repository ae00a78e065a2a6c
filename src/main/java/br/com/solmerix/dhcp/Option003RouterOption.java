/*
 * Handles option tag 3 through one shared instance. Incoming data is parsed as an IpAddress.Array
 * sized by the option length, and replies take the adapter's router addresses.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.IpAddress;

import java.nio.ByteBuffer;

class Option003RouterOption extends Option<IpAddress.Array> {

  private static final Option003RouterOption INSTANCE = new Option003RouterOption();

  private Option003RouterOption() {}

  public static Option003RouterOption instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 3;
  }

  @Override
  IpAddress.Array read(ByteBuffer buffer, int length) {
    return IpAddress.Array.read(buffer, length);
  }

  @Override
  IpAddress.Array value(ConfiguredAdapter adapter) {
    return adapter.router();
  }

}
