/*
 * Handles option tag 55 through one shared instance, reading length bytes into a ParamRequestList.
 * The null value means replies built by ParamRequestList leave this option out.
 */
package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

class Option055ParamRequestList extends Option<ParamRequestList> {

  private static final Option055ParamRequestList INSTANCE = new Option055ParamRequestList();

  private Option055ParamRequestList() {}

  public static Option055ParamRequestList instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 55;
  }

  @Override
  ParamRequestList read(ByteBuffer buffer, int length) {
    return ParamRequestList.read(buffer, length);
  }

  @Override
  ParamRequestList value(ConfiguredAdapter adapter) {
    return null;
  }

}
