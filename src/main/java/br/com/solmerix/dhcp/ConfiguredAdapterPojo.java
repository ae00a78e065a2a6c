/*
 * Holds the seven per-client settings as final fields copied from a builder. It compares itself
 * with another ConfiguredAdapter field by field through one shared Tester.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetInteger;
import br.com.solmerix.testable.Equality;
import br.com.solmerix.testable.Tester;

final class ConfiguredAdapterPojo
    extends ConfiguredAdapter {

  /**
   * Lists the seven per-client accessors, each under its name, for isEqualTo to compare. The fixed
   * values inherited from ConfiguredAdapter, such as bootfileName, are not listed.
   */
  private static final Tester<ConfiguredAdapter> TESTER =
      Tester
      .of(ConfiguredAdapter.class)
      .add("hardwareAddress", given -> given.hardwareAddress())
      .add("domainNameServer", given -> given.domainNameServer())
      .add("ipAddress", given -> given.ipAddress())
      .add("leaseTime", given -> given.leaseTime())
      .add("subnetMask", given -> given.subnetMask())
      .add("router", given -> given.router())
      .add("serverId", given -> given.serverId())
      .build()
      ;

  private final HardwareAddress hardwareAddress;

  private final IpAddress.Array domainNameServer;

  private final IpAddress ipAddress;

  private final NetInteger leaseTime;

  private final IpAddress subnetMask;

  private final IpAddress.Array router;

  private final IpAddress serverId;

  /**
   * Each reference is copied once, so later setter calls on the same builder do not change this
   * adapter.
   */
  public ConfiguredAdapterPojo(ConfiguredAdapterBuilderPojo builder) {
    this.hardwareAddress = builder.getHardwareAddress();
    this.domainNameServer = builder.getDomainNameServer();
    this.ipAddress = builder.getIpAddress();
    this.leaseTime = builder.getLeaseTime();
    this.subnetMask = builder.getSubnetMask();
    this.router = builder.getRouter();
    this.serverId = builder.getServerId();
  }

  @Override
  public Equality isEqualTo(Object that) {
    // Delegates to the shared TESTER, so a new per-client field counts in comparisons only once it
    // is added there too.
    return TESTER.test(this, that);
  }

  @Override
  public HardwareAddress hardwareAddress() {
    return hardwareAddress;
  }

  @Override
  public IpAddress.Array domainNameServer() {
    return domainNameServer;
  }

  @Override
  public IpAddress ipAddress() {
    return ipAddress;
  }

  @Override
  public NetInteger leaseTime() {
    return leaseTime;
  }

  @Override
  public IpAddress subnetMask() {
    return subnetMask;
  }

  @Override
  public IpAddress.Array router() {
    return router;
  }

  @Override
  public IpAddress serverId() {
    return serverId;
  }

}
