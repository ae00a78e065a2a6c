/*
 * Implements every stage of OfferMessageBuilder in one mutable object that returns itself from
 * each step. It then hands itself to OfferMessagePojo, which copies the stored values out through
 * the package-private getters. Each setter rejects null, so a build reached through the staged
 * calls carries five non-null values.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.HardwareAddress;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetShort;

final class OfferMessageBuilderPojo implements
    OfferMessageBuilder,
    OfferMessageBuilder.OfferMessageBuilderXid,
    OfferMessageBuilder.OfferMessageBuilderFlags,
    OfferMessageBuilder.OfferMessageBuilderYiaddr,
    OfferMessageBuilder.OfferMessageBuilderChaddr,
    OfferMessageBuilder.OfferMessageBuilderOptions {

  private TransactionId xid;

  private NetShort flags;

  private IpAddress yiaddr;

  private HardwareAddress chaddr;

  private Options options;

  public OfferMessageBuilderPojo() {
  }

  /**
   * build neither copies nor re-checks. The new message takes the field references at
   * construction, so later setter calls on this builder do not change an already built message.
   */
  @Override
  public OfferMessage build() {
    return new OfferMessagePojo(this);
  }

  @Override
  public OfferMessageBuilderXid xid(TransactionId xid) {
    // Null is rejected here, at the call, so the failure points at the caller rather than at a
    // later use of the message.
    if (xid == null) {
      throw new NullPointerException();
    }

    this.xid = xid;

    return this;
  }

  /**
   * Package-private getters, read only by the OfferMessagePojo constructor.
   */
  TransactionId getXid() {
    return xid;
  }

  @Override
  public OfferMessageBuilderFlags flags(NetShort flags) {
    if (flags == null) {
      throw new NullPointerException();
    }

    this.flags = flags;

    return this;
  }

  NetShort getFlags() {
    return flags;
  }

  @Override
  public OfferMessageBuilderYiaddr yiaddr(IpAddress yiaddr) {
    if (yiaddr == null) {
      throw new NullPointerException();
    }

    this.yiaddr = yiaddr;

    return this;
  }

  IpAddress getYiaddr() {
    return yiaddr;
  }

  @Override
  public OfferMessageBuilderChaddr chaddr(HardwareAddress chaddr) {
    if (chaddr == null) {
      throw new NullPointerException();
    }

    this.chaddr = chaddr;

    return this;
  }

  HardwareAddress getChaddr() {
    return chaddr;
  }

  @Override
  public OfferMessageBuilderOptions options(Options options) {
    if (options == null) {
      throw new NullPointerException();
    }

    this.options = options;

    return this;
  }

  Options getOptions() {
    return options;
  }

}
