/*
 * Handles option tag 94 through one shared instance, reading a ClientNid without using the length.
 * The null value keeps it out of replies built by ParamRequestList.
 */
package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

class Option094ClientNid extends Option<ClientNid> {

  private static final Option094ClientNid INSTANCE = new Option094ClientNid();

  private Option094ClientNid() {}

  public static Option094ClientNid instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 94;
  }

  @Override
  ClientNid read(ByteBuffer buffer, int length) {
    return ClientNid.read(buffer);
  }

  @Override
  ClientNid value(ConfiguredAdapter adapter) {
    return null;
  }

}
