/*
 * Handles option tag 97 through one shared instance, reading a ClientMachineId sized by the option
 * length. The null value keeps it out of replies built by ParamRequestList.
 */
package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

class Option097ClientMachineId extends Option<ClientMachineId> {

  private static final Option097ClientMachineId INSTANCE = new Option097ClientMachineId();

  private Option097ClientMachineId() {}

  public static Option097ClientMachineId instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 97;
  }

  @Override
  ClientMachineId read(ByteBuffer buffer, int length) {
    return ClientMachineId.read(buffer, length);
  }

  @Override
  ClientMachineId value(ConfiguredAdapter adapter) {
    return null;
  }

}
