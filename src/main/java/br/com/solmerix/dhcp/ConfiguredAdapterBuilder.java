/*
 * Defines a staged builder for ConfiguredAdapter. Each step returns an interface that offers only
 * the next setter, so the compiler enforces this order: hardware address, name servers, IP
 * address, lease time, subnet mask, router, server id. build can be reached only after all seven
 * are supplied.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetInteger;

interface ConfiguredAdapterBuilder {

  /**
   * Entry stage, returned by ConfiguredAdapter.builder.
   */
  ConfiguredAdapterBuilderHardwareAddress hardwareAddress(HardwareAddress hardwareAddress);

  interface ConfiguredAdapterBuilderHardwareAddress {

    ConfiguredAdapterBuilderDomainNameServer domainNameServer(IpAddress.Array domainNameServer);

  }

  interface ConfiguredAdapterBuilderDomainNameServer {

    ConfiguredAdapterBuilderIpAddress ipAddress(IpAddress ipAddress);

  }

  interface ConfiguredAdapterBuilderIpAddress {

    ConfiguredAdapterBuilderLeaseTime leaseTime(NetInteger leaseTime);

  }

  interface ConfiguredAdapterBuilderLeaseTime {

    ConfiguredAdapterBuilderSubnetMask subnetMask(IpAddress subnetMask);

  }

  interface ConfiguredAdapterBuilderSubnetMask {

    ConfiguredAdapterBuilderRouter router(IpAddress.Array router);

  }

  interface ConfiguredAdapterBuilderRouter {

    ConfiguredAdapterBuilderServerId serverId(IpAddress serverId);

  }

  interface ConfiguredAdapterBuilderServerId {

    /**
     * Only this final stage exposes build, so leaving out any setter fails to compile.
     */
    ConfiguredAdapter build();

  }

}
