/*
 * Handles option tag 50 through one shared instance. Incoming data is parsed as a single
 * IpAddress, ignoring the length, and replies fill it with the adapter's own IP address.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.IpAddress;

import java.nio.ByteBuffer;

class Option050RequestedIpAddress extends Option<IpAddress> {

  private static final Option050RequestedIpAddress INSTANCE = new Option050RequestedIpAddress();

  private Option050RequestedIpAddress() {}

  public static Option050RequestedIpAddress instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 50;
  }

  @Override
  IpAddress read(ByteBuffer buffer, int length) {
    return IpAddress.read(buffer);
  }

  @Override
  IpAddress value(ConfiguredAdapter adapter) {
    return adapter.ipAddress();
  }

}
