/*
 * Handles option tag 6 through one shared instance. Incoming data becomes an IpAddress.Array sized
 * by the option length, and replies take the adapter's domain name server addresses.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.IpAddress;

import java.nio.ByteBuffer;

class Option006DomainNameServer extends Option<IpAddress.Array> {

  private static final Option006DomainNameServer INSTANCE = new Option006DomainNameServer();

  private Option006DomainNameServer() {}

  public static Option006DomainNameServer instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 6;
  }

  @Override
  IpAddress.Array read(ByteBuffer buffer, int length) {
    return IpAddress.Array.read(buffer, length);
  }

  @Override
  IpAddress.Array value(ConfiguredAdapter adapter) {
    return adapter.domainNameServer();
  }

}
