/*
 * Picks an adapter-listing strategy from the os.name system property: the Linux finder when it
 * equals 'linux' ignoring case, otherwise Generic.
 */
package br.com.solmerix.net;

import java.util.List;

abstract class NetworkAdapterFinder {

  /**
   * Both finders are created once and shared, while getInstance reads os.name on every call.
   */
  private static final NetworkAdapterFinder LINUX = new LinuxNetworkAdapterFinder();

  private static final NetworkAdapterFinder GENERIC = new Generic();

  public static NetworkAdapterFinder getInstance() {
    String osName = System.getProperty("os.name");

    if (osName.equalsIgnoreCase("linux")) {
      return LINUX;
    }

    return GENERIC;
  }

  public abstract List<NetworkAdapter> list();

  private static class Generic extends NetworkAdapterFinder {

    @Override
    public List<NetworkAdapter> list() {
      return null;
    }

  }

}
