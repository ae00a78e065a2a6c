/*
 * Describes the settings handed to one client. The abstract values come from the server per
 * hardware address through of. The concrete methods return fixed boot and network values.
 * Instances are made through a staged builder whose setters must run in a set order, and they
 * implement Testable for comparison.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetInteger;
import br.com.solmerix.net.NetShort;
import br.com.solmerix.net.NetString;
import br.com.solmerix.testable.Testable;

abstract class ConfiguredAdapter
    implements Testable {

  public abstract HardwareAddress hardwareAddress();

  public abstract IpAddress.Array domainNameServer();

  public abstract IpAddress ipAddress();

  public abstract NetInteger leaseTime();

  public abstract IpAddress subnetMask();

  public abstract IpAddress.Array router();

  public abstract IpAddress serverId();

  /**
   * Every value except serverId is looked up by the client's chaddr. serverId is the server's own
   * address.
   */
  public static ConfiguredAdapter of(Server server, HardwareAddress chaddr) {
    return
        ConfiguredAdapter
        .builder()
        .hardwareAddress(chaddr)
        .domainNameServer(server.domainNameServer(chaddr))
        .ipAddress(server.ipAddress(chaddr))
        .leaseTime(server.leaseTime(chaddr))
        .subnetMask(server.subnetMask(chaddr))
        .router(server.router(chaddr))
        .serverId(server.ipAddress())
        .build()
        ;
  }
  
  static ConfiguredAdapterBuilder builder(){
    return new ConfiguredAdapterBuilderPojo();
  }

  public ArchType archType() {
    return ArchType.INTEL_X86PC;
  }

  public NetString bootfileName() {
    // The literal ends in a NUL character, as do the other fixed strings in this class.
    return NetString.fixedLength("/boot/grub/i386-pc/grub.pxe\0");
  }

  // size of the boot file in 512-byte blocks, rounded up
  public NetShort bootfileSize() {
    int filesize = 42492;
    // 42492 / 512 is 82 with remainder 508, so pad is 1 and the result is 83 blocks.
    int size = filesize / 512;
    int pad = filesize % 512 == 0 ? 0 : 1;
    return NetShort.of(size + pad);
  }

  public IpAddress broadcastAddress() {
    return IpAddress.of(192, 168, 0, 255);
  }

  public NetString hostname() {
    return NetString.fixedLength("host01.example\0");
  }

  public NetShort maxMessageSize() {
    return NetShort.of(1260);
  }

  public NetInteger rebindingTime() {
    // Rebinding at 75600 and renewal at 43200 are constants and do not follow leaseTime.
    return NetInteger.of(75600);
  }

  public NetInteger renewalTime() {
    return NetInteger.of(43200);
  }

  public NetString tftpServerName() {
    return NetString.fixedLength("tftp.example\0");
  }

  public NetString vendorClassId() {
    return NetString.fixedLength("PXEClient\0");
  }
}
