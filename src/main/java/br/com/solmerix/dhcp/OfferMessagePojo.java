/*
 * Immutable OfferMessage holding the values copied from an OfferMessageBuilderPojo, with
 * field-by-field comparison for tests.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetShort;
import br.com.solmerix.testable.Equality;
import br.com.solmerix.testable.Tester;

final class OfferMessagePojo extends OfferMessage {

  private final TransactionId xid;

  private final NetShort flags;

  private final IpAddress yiaddr;

  private final HardwareAddress chaddr;

  private final Options options;

  /**
   * The null checks live in the builder's setters, not here.
   */
  public OfferMessagePojo(OfferMessageBuilderPojo builder) {
    xid = builder.getXid();
    flags = builder.getFlags();
    yiaddr = builder.getYiaddr();
    chaddr = builder.getChaddr();
    options = builder.getOptions();
  }

  @Override
  TransactionId xid() {
    return xid;
  }

  @Override
  NetShort flags() {
    return flags;
  }

  @Override
  IpAddress yiaddr() {
    return yiaddr;
  }

  @Override
  HardwareAddress chaddr() {
    return chaddr;
  }

  @Override
  Options options() {
    return options;
  }

  /**
   * Equality is decided by TESTER, which compares xid, flags, yiaddr, chaddr and options through
   * the OfferMessage accessors rather than the private fields.
   */
  @Override
  public Equality isEqualTo(Object that) {
    return TESTER.test(this, that);
  }

  /**
   * It is declared after isEqualTo but, being static, it is built when the class initialises,
   * before any instance exists.
   */
  private static final Tester<OfferMessage> TESTER = Tester
      .<OfferMessage>of(OfferMessage.class)
        .add("xid", it -> it.xid())
        .add("flags", it -> it.flags())
        .add("yiaddr", it -> it.yiaddr())
        .add("chaddr", it -> it.chaddr())
        .add("options", it -> it.options())
      .build();

}
