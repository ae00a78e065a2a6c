/*
 * Implements every stage of the staged builder in one mutable object. Each setter rejects null,
 * stores its value, and returns this typed as the next stage. build passes the object to
 * ConfiguredAdapterPojo, which copies the fields out through the package-private getters. Because
 * the setters refuse null and the stage types fix their order, a build reached through the stage
 * interfaces has every field set.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetInteger;

final class ConfiguredAdapterBuilderPojo
    implements
    ConfiguredAdapterBuilder,
    ConfiguredAdapterBuilder.ConfiguredAdapterBuilderHardwareAddress,
    ConfiguredAdapterBuilder.ConfiguredAdapterBuilderDomainNameServer,
    ConfiguredAdapterBuilder.ConfiguredAdapterBuilderIpAddress,
    ConfiguredAdapterBuilder.ConfiguredAdapterBuilderLeaseTime,
    ConfiguredAdapterBuilder.ConfiguredAdapterBuilderSubnetMask,
    ConfiguredAdapterBuilder.ConfiguredAdapterBuilderRouter,
    ConfiguredAdapterBuilder.ConfiguredAdapterBuilderServerId {

  private HardwareAddress hardwareAddress;

  private IpAddress.Array domainNameServer;

  private IpAddress ipAddress;

  private NetInteger leaseTime;

  private IpAddress subnetMask;

  private IpAddress.Array router;
  
  private IpAddress serverId;

  public ConfiguredAdapterBuilderPojo() {}

  @Override
  public ConfiguredAdapter build() {
    // The adapter copies each field at construction, so later setter calls on this builder leave
    // an adapter already built unchanged.
    return new ConfiguredAdapterPojo(this);
  }

  @Override
  public ConfiguredAdapterBuilderHardwareAddress hardwareAddress(HardwareAddress hardwareAddress) {
    // The explicit check makes a null fail at the setter that received it, not later when the
    // adapter is read.
    if (hardwareAddress == null) {
      throw new NullPointerException();
    }

    this.hardwareAddress = hardwareAddress;

    // Returning this as the next stage type lets one object serve the whole chain.
    return this;
  }

  /**
   * Read by ConfiguredAdapterPojo's constructor, together with the other getters below.
   */
  HardwareAddress getHardwareAddress() {
    return hardwareAddress;
  }

  @Override
  public ConfiguredAdapterBuilderDomainNameServer domainNameServer(IpAddress.Array domainNameServer) {
    // Same null rule as every setter in this builder.
    if (domainNameServer == null) {
      throw new NullPointerException();
    }

    this.domainNameServer = domainNameServer;

    return this;
  }

  IpAddress.Array getDomainNameServer() {
    return domainNameServer;
  }

  @Override
  public ConfiguredAdapterBuilderIpAddress ipAddress(IpAddress ipAddress) {
    if (ipAddress == null) {
      throw new NullPointerException();
    }

    this.ipAddress = ipAddress;

    return this;
  }

  IpAddress getIpAddress() {
    return ipAddress;
  }

  @Override
  public ConfiguredAdapterBuilderLeaseTime leaseTime(NetInteger leaseTime) {
    if (leaseTime == null) {
      throw new NullPointerException();
    }

    this.leaseTime = leaseTime;

    return this;
  }

  NetInteger getLeaseTime() {
    return leaseTime;
  }

  @Override
  public ConfiguredAdapterBuilderSubnetMask subnetMask(IpAddress subnetMask) {
    if (subnetMask == null) {
      throw new NullPointerException();
    }

    this.subnetMask = subnetMask;

    return this;
  }

  IpAddress getSubnetMask() {
    return subnetMask;
  }

  @Override
  public ConfiguredAdapterBuilderRouter router(IpAddress.Array router) {
    if (router == null) {
      throw new NullPointerException();
    }

    this.router = router;

    return this;
  }

  IpAddress.Array getRouter() {
    return router;
  }

  @Override
  public ConfiguredAdapterBuilderServerId serverId(IpAddress serverId) {
    if (serverId == null) {
      throw new NullPointerException();
    }

    this.serverId = serverId;

    return this;
  }
  
  IpAddress getServerId() {
    return serverId;
  }

}
