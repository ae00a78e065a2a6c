/*
 * Holds an ordered list of requested options, one byte per tag on the wire, and turns it into
 * DHCPACK or DHCPOFFER messages. Both builders first set the message type, then add each requested
 * option's value from the ConfiguredAdapter, skipping options whose value is null.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.core.util.ImmutableList;
import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.net.NetShort;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.stream.Collectors;

class ParamRequestList implements BufferWritable {

  /**
   * A fixed default list of tags, kept as one shared instance and returned by standard().
   */
  private static final ParamRequestList STANDARD = ParamRequestList.of(1, 121, 33, 3, 6, 12, 15, 26,
      28, 42, 51, 54, 58, 59, 119);

  private final List<Option<?>> optionList;

  private ParamRequestList(List<Option<?>> optionList) {
    this.optionList = optionList;
  }

  public static ParamRequestList of(int... tags) {
    ImmutableList.Builder<Option<?>> optionList = ImmutableList.builder();
    for (int tag : tags) {
      // The int is narrowed to a byte, so a tag over 255 wraps; for example, 256 becomes 0.
      optionList.add(Option.get((byte) tag));
    }
    return new ParamRequestList(optionList.build());
  }

  public static ParamRequestList read(ByteBuffer buffer, int length) {
    ImmutableList.Builder<Option<?>> optionList = ImmutableList.builder();
    // Each of the length bytes is one tag, matching what writeTo emits.
    for (int i = 0; i < length; i++) {
      optionList.add(Option.get(buffer.get()));
    }
    return new ParamRequestList(optionList.build());
  }

  public static ParamRequestList standard() {
    return STANDARD;
  }

  @Override
  public int length() {
    // Equals the byte count writeTo emits, since each tag takes one byte.
    return optionList.size();
  }

  public AckMessage toAckMessage(TransactionId xid, ConfiguredAdapter adapter) {
    Options.Builder optionsBuilder = Options.builder();

    // This is put before the loop. A requested tag 53 yields a null value and putAny skips it, so
    // this entry stays.
    optionsBuilder.put(Option053MessageType.instance(), MessageType.DHCPACK);

    for (Option<?> option : optionList) {
      optionsBuilder.putAny(option, option.value(adapter));
    }

    Options options = optionsBuilder.build();

    return new AckMessage(
        xid,
        adapter.ipAddress(),
        adapter.serverId(),
        adapter.hardwareAddress(),
        options
    );
  }

  public OfferMessage toOfferMessage(TransactionId xid, NetShort flags, ConfiguredAdapter adapter) {
    Options.Builder optionsBuilder = Options.builder();

    optionsBuilder.put(Option053MessageType.instance(), MessageType.DHCPOFFER);

    for (Option<?> option : optionList) {
      optionsBuilder.putAny(option, option.value(adapter));
    }

    Options options = optionsBuilder.build();

    // Unlike the ack, the offer also carries the client's flags and passes no server id beyond
    // what the options hold.
    return OfferMessage.builder()
        .xid(xid)
        .flags(flags)
        .yiaddr(adapter.ipAddress())
        .chaddr(adapter.hardwareAddress())
        .options(options)
        .build();
  }

  @Override
  public String toString() {
    // Lists the tag numbers, for example "[1, 3, 6]".
    return optionList.stream()
        .map(o -> Integer.toString(o.tag()))
        .collect(Collectors.joining(", ", "[", "]"));
  }

  @Override
  public void writeTo(Buffer buffer) {
    for (Option<?> option : optionList) {
      buffer.writeByte(option.tag());
    }
  }

}
