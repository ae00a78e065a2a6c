/*
 * Handles option tag 58 through one shared instance. Incoming data is read as a NetInteger
 * whatever the length, and replies take the adapter's renewal time.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetInteger;

import java.nio.ByteBuffer;

class Option058RenewalTimeValue extends Option<NetInteger> {

  private static final Option058RenewalTimeValue INSTANCE = new Option058RenewalTimeValue();

  private Option058RenewalTimeValue() {}

  public static Option058RenewalTimeValue instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 58;
  }

  @Override
  NetInteger read(ByteBuffer buffer, int length) {
    return NetInteger.read(buffer);
  }

  @Override
  NetInteger value(ConfiguredAdapter adapter) {
    return adapter.renewalTime();
  }

}
