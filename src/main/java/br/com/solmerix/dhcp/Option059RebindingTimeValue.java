/*
 * Handles option tag 59 through one shared instance. Incoming data is read as a NetInteger
 * whatever the length, and replies take the adapter's rebinding time.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetInteger;

import java.nio.ByteBuffer;

class Option059RebindingTimeValue extends Option<NetInteger> {

  private static final Option059RebindingTimeValue INSTANCE = new Option059RebindingTimeValue();

  private Option059RebindingTimeValue() {}

  public static Option059RebindingTimeValue instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 59;
  }

  @Override
  NetInteger read(ByteBuffer buffer, int length) {
    return NetInteger.read(buffer);
  }

  @Override
  NetInteger value(ConfiguredAdapter adapter) {
    return adapter.rebindingTime();
  }

}
