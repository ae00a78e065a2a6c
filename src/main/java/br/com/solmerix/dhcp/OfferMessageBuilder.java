/*
 * Staged builder in which each step returns the interface for the next. Calls must go xid, flags,
 * yiaddr, chaddr, options and then build, and a skipped or reordered step does not compile. The
 * nested interfaces are listed alphabetically, not in call order.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetShort;

public interface OfferMessageBuilder {

  OfferMessageBuilderXid xid(TransactionId xid);

  interface OfferMessageBuilderChaddr {

    OfferMessageBuilderOptions options(Options options);

  }

  interface OfferMessageBuilderFlags {

    OfferMessageBuilderYiaddr yiaddr(IpAddress yiaddr);

  }

  interface OfferMessageBuilderOptions {

    OfferMessage build();

  }

  interface OfferMessageBuilderXid {

    OfferMessageBuilderFlags flags(NetShort flags);

  }

  interface OfferMessageBuilderYiaddr {

    OfferMessageBuilderChaddr chaddr(HardwareAddress chaddr);

  }

}
