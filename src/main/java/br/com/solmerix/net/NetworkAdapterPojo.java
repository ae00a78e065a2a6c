/*
 * Immutable adapter holding a name and a hardware address, both required to be non-null at
 * construction.
 */
package br.com.solmerix.net;

final class NetworkAdapterPojo extends NetworkAdapter {

  private final String name;
  private final HardwareAddress hardwareAddress;

  public NetworkAdapterPojo(String name, HardwareAddress hardwareAddress) {
    // Either null argument throws a NullPointerException with no message, so no adapter is ever
    // built with a missing field.
    if (name == null) {
      throw new NullPointerException();
    }
    this.name = name;

    if (hardwareAddress == null) {
      throw new NullPointerException();
    }
    this.hardwareAddress = hardwareAddress;
  }

  @Override
  String name() {
    return name;
  }

  @Override
  public HardwareAddress hardwareAddress() {
    return hardwareAddress;
  }

}
