/*
 * Abstract view of a named interface with a hardware address. Static lookups delegate to the
 * finder chosen by NetworkAdapterFinder.getInstance(), and of() builds a plain value holder.
 */
package br.com.solmerix.net;

import br.com.solmerix.dhcp.NetworkAdapterNotFoundException;

import java.util.List;

public abstract class NetworkAdapter {

  abstract String name();
  public abstract HardwareAddress hardwareAddress();

  NetworkAdapter() {
  }

  public static List<NetworkAdapter> getAll() {
    return NetworkAdapterFinder.getInstance().list();
  }

  /**
   * Rescans the adapters on every call and returns the first exact, case-sensitive name match.
   */
  public static NetworkAdapter named(String name) throws NetworkAdapterNotFoundException {
    return NetworkAdapterFinder.getInstance()
        .list()
        .stream()
        .filter(a -> a.hasName(name))
        .findFirst()
        .orElseThrow(() -> new NetworkAdapterNotFoundException(name));
  }

  public static NetworkAdapter of(String name, HardwareAddress hardwareAddress) {
    return new NetworkAdapterPojo(name, hardwareAddress);
  }

  boolean hasName(String name) {
    return name().equals(name);
  }

}
