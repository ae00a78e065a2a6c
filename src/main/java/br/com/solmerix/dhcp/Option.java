/*
 * Base type for DHCP option keys, where each subclass stands for one tag and parses or derives a
 * value of type T. Written on its own, an option is just its one tag byte. read turns a value of
 * the given length into T, and value computes what a server reports from a ConfiguredAdapter.
 * Option.get maps a received tag byte back to its key.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.core.util.ImmutableList;
import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

abstract class Option<T extends BufferWritable> implements BufferWritable {

  /**
   * The enum holder builds the tag map on the first Option.get, not when Option itself loads.
   * toMap throws IllegalStateException if two registered options share a tag.
   */
  private enum LazyTagMap {

    INSTANCE;

    private final Map<Integer, Option<?>> map = ImmutableList.<Option<?>>builder()
        .add(Option001SubnetMask.instance())
        .add(Option003RouterOption.instance())
        .add(Option006DomainNameServer.instance())
        .add(Option012Hostname.instance())
        .add(Option013BootfileSize.instance())
        .add(Option028BroadcastAddressOption.instance())
        .add(Option050RequestedIpAddress.instance())
        .add(Option051IpAddressLeaseTime.instance())
        .add(Option053MessageType.instance())
        .add(Option054ServerId.instance())
        .add(Option055ParamRequestList.instance())
        .add(Option057MaxMessageSize.instance())
        .add(Option058RenewalTimeValue.instance())
        .add(Option059RebindingTimeValue.instance())
        .add(Option060VendorClassId.instance())
        .add(Option066TftpServerName.instance())
        .add(Option067BootfileName.instance())
        .add(Option093ClientSystemArchType.instance())
        .add(Option094ClientNid.instance())
        .add(Option097ClientMachineId.instance())
        .build().stream().collect(Collectors.toMap(Option::tag, Function.identity()));

    public Option<?> get(byte t) {
      // Masking undoes sign extension, so byte -1 becomes tag 255 instead of -1. Tags that are not
      // registered get a placeholder from Option999NotInplemented.of rather than null.
      int tag = t & 0xff;
      Option<?> option = map.get(tag);
      if (option == null) {
        option = Option999NotInplemented.of(tag);
      }
      return option;
    }

  }

  static Option<?> get(byte tag) {
    return LazyTagMap.INSTANCE.get(tag);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof Option)) {
      return false;
    }

    Option<?> that = (Option<?>) obj;

    // The class is compared as well as the tag, so two distinct option classes with one tag are
    // unequal even though they share a hash code.
    return this.tag() == that.tag() && this.getClass().equals(that.getClass());
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(tag());
  }

  @Override
  public int length() {
    return 1;
  }

  public abstract int tag();

  @Override
  public final String toString() {
    // Tag 53 prints as "Option 053".
    return String.format("Option %03d", tag());
  }

  @Override
  public final void writeTo(Buffer buffer) {
    buffer.writeByte(tag());
  }

  abstract T read(ByteBuffer buffer, int length);

  abstract T value(ConfiguredAdapter adapter);

}
