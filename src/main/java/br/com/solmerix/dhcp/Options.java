/*
 * Holds a message's options as an immutable map from each Option to its value, built through
 * Builder. Incoming bytes arrive through field(), whose reader walks tag-length-value entries and
 * lets each Option parse its own slice. Outgoing messages call writeTo, which writes each key,
 * then a one-byte length taken from the value, then the value. The typed get and getOrDefault cast
 * the stored values. The casts hold because each value came from its own Option's read or value,
 * or from the typed put.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.core.util.ImmutableMap;
import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.udp.Field;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.Map.Entry;
import java.util.NoSuchElementException;

class Options implements BufferWritable {

  private final Map<Option<?>, BufferWritable> optionMap;

  private Options(Map<Option<?>, BufferWritable> optionMap) {
    this.optionMap = optionMap;
  }

  public static Builder builder() {
    return new Builder();
  }

  static Field<Options> field() {
    return Field.get("options", Options::read);
  }

  /**
   * Reads tag, length byte and data until the 0xff end tag; a pad (tag 0) is a single byte. If the
   * bytes run out first, get throws BufferUnderflowException.
   */
  private static Options read(ByteBuffer buffer) {
    Builder builder = new Builder();
    while (true) {
      byte tag = buffer.get();
      switch (tag) {
        case (byte) 0xff:
          return builder.build();
        case (byte) 0x00:
          break;
        default:
          Option<?> option = Option.get(tag);
          // Masking makes the length unsigned, so a byte of 0x80 gives 128 rather than -128.
          int length = buffer.get() & 0xff;
          if (length > buffer.remaining()) {
            throw new BufferUnderflowException();
          }
          // The slice starts at the option data and is capped at length, so a reader that reads
          // too far hits the limit instead of the next option. A slice's byte order is big-endian,
          // so the order is copied from the outer buffer.
          ByteBuffer data = buffer.slice();
          data.order(buffer.order());
          data.limit(length);
          BufferWritable value = option.read(data, length);
          // The outer position moves by the declared length, whatever the reader consumed. For
          // example, an IpAddress option with length 8 reads 4 bytes, and the other 4 are skipped.
          buffer.position(buffer.position() + length);
          // putAny drops a null result, so that tag is left out of the map.
          builder.putAny(option, value);
      }
    }
  }

  public boolean contains(Option<?> key) {
    return optionMap.containsKey(key);
  }

  public boolean containsAll(int... tags) {
    // Sorts the present tags once, then binary-searches each wanted tag. With no arguments the
    // result is true. For example, with tags 1, 53 and 54 present, asking for 53 and 55 gives
    // false at 55.
    int[] tagArray = optionMap.keySet().stream().mapToInt(Option::tag).toArray();
    Arrays.sort(tagArray);
    System.out.println(Arrays.toString(tagArray));

    boolean containsAll = true;

    for (int tag : tags) {
      if (Arrays.binarySearch(tagArray, tag) < 0) {
        containsAll = false;
        break;
      }
    }

    return containsAll;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof Options)) {
      return false;
    }

    Options that = (Options) obj;

    return this.optionMap.equals(that.optionMap);
  }

  @SuppressWarnings("unchecked")
  public <T extends BufferWritable> T get(Option<T> key) {
    // Throws instead of returning null when the key is absent.
    if (!optionMap.containsKey(key)) {
      throw new NoSuchElementException(key.toString());
    }

    return (T) optionMap.get(key);
  }

  @SuppressWarnings("unchecked")
  public <T extends BufferWritable> T getOrDefault(Option<T> key, T defaultValue) {
    return (T) optionMap.getOrDefault(key, defaultValue);
  }

  @Override
  public int hashCode() {
    return optionMap.hashCode();
  }

  @Override
  public int length() {
    throw new UnsupportedOperationException("Implement only if necessary...");
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder()
        .append("Options: \n");

    for (Entry<Option<?>, BufferWritable> entry : optionMap.entrySet()) {
      sb.append("              ");
      sb.append(entry.getKey());
      sb.append(": ");
      sb.append(entry.getValue());
      sb.append('\n');
    }

    return sb.toString();
  }

  @Override
  public void writeTo(Buffer buffer) {
    // Entries follow the map's iteration order, and each length byte comes from the value's own
    // length().
    for (Entry<Option<?>, BufferWritable> entry : optionMap.entrySet()) {
      buffer.write(entry.getKey());
      BufferWritable value = entry.getValue();
      buffer.writeByte(value.length()).write(value);
    }
  }

  public static class Builder {

    private final ImmutableMap.Builder<Option<?>, BufferWritable> optionMap;

    private Builder() {
      this.optionMap = ImmutableMap.builder();
    }

    public Options build() {
      return new Options(optionMap.build());
    }

    public <T extends BufferWritable> Builder put(OptionProvider provider) {
      provider.accept(this);
      return this;
    }

    public <T extends BufferWritable> Builder put(Option<T> key, T value) {
      optionMap.put(key, value);
      return this;
    }

    /**
     * Null values are skipped, which is how parse results or reply values that are null stay out
     * of the map.
     */
    public void putAny(Option<?> key, BufferWritable value) {
      if (value != null) {
        optionMap.put(key, value);
      }
    }

  }

}
