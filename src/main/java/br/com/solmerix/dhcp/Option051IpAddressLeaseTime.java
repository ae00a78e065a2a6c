/*
 * Handles option tag 51 through one shared instance. Incoming data is read as a NetInteger
 * whatever the length, and replies take the adapter's lease time.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetInteger;

import java.nio.ByteBuffer;

class Option051IpAddressLeaseTime extends Option<NetInteger> {

  private static final Option051IpAddressLeaseTime INSTANCE = new Option051IpAddressLeaseTime();

  private Option051IpAddressLeaseTime() {}

  public static Option051IpAddressLeaseTime instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 51;
  }

  @Override
  NetInteger read(ByteBuffer buffer, int length) {
    return NetInteger.read(buffer);
  }

  @Override
  NetInteger value(ConfiguredAdapter adapter) {
    return adapter.leaseTime();
  }

}
