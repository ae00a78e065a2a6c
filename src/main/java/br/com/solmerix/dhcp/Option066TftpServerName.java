/*
 * Handles option tag 66 through one shared instance. Incoming data is read as a NetString cut to
 * the option length, and replies take the adapter's TFTP server name.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetString;

import java.nio.ByteBuffer;

class Option066TftpServerName extends Option<NetString> {

  private static final Option066TftpServerName INSTANCE = new Option066TftpServerName();

  private Option066TftpServerName() {}

  public static Option066TftpServerName instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 66;
  }

  @Override
  NetString read(ByteBuffer buffer, int length) {
    return NetString.read(buffer).length(length);
  }

  @Override
  NetString value(ConfiguredAdapter adapter) {
    return adapter.tftpServerName();
  }

}
