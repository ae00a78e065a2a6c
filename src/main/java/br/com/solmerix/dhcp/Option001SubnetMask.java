/*
 * Handles option tag 1 through one shared instance. Incoming data is parsed as a single IpAddress,
 * ignoring the length, and replies take the adapter's subnet mask.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.IpAddress;

import java.nio.ByteBuffer;

class Option001SubnetMask extends Option<IpAddress> {

  private static final Option001SubnetMask INSTANCE = new Option001SubnetMask();

  private Option001SubnetMask() {}

  public static Option001SubnetMask instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 1;
  }

  @Override
  IpAddress read(ByteBuffer buffer, int length) {
    return IpAddress.read(buffer);
  }

  @Override
  IpAddress value(ConfiguredAdapter adapter) {
    return adapter.subnetMask();
  }

}
