/*
 * Handles option tag 60 through one shared instance, reading a NetString cut to the option length.
 * Its value is null, so replies built by ParamRequestList leave it out.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetString;

import java.nio.ByteBuffer;

class Option060VendorClassId extends Option<NetString> {

  private static final Option060VendorClassId INSTANCE = new Option060VendorClassId();

  private Option060VendorClassId() {}

  public static Option060VendorClassId instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 60;
  }

  @Override
  NetString read(ByteBuffer buffer, int length) {
    return NetString.read(buffer).length(length);
  }

  @Override
  NetString value(ConfiguredAdapter adapter) {
    return null;
  }

}
