/*
 * Describes a datagram layout as a fixed, ordered field list and builds Datagrams against it. read
 * decodes the fields in turn from the buffer's current position and collects them through a
 * DatagramBuilder whose factory returns the Datagram unchanged. Outgoing messages instead pass
 * their own factory to wrap the result.
 */
package br.com.solmerix.udp;

import br.com.solmerix.core.util.ImmutableList;
import br.com.solmerix.core.util.ImmutableMap;
import br.com.solmerix.net.BufferWritable;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.function.Function;

/**
 * The fields of a datagram in wire order: read and toBuffer both walk this list, so reordering it
 * changes the encoding.
 */
public class DatagramSpec {

  private final List<Field<?>> fieldList;

  private DatagramSpec(List<Field<?>> fieldList) {
    this.fieldList = fieldList;
  }

  public static Builder builder() {
    return new Builder();
  }

  public Datagram read(ByteBuffer buffer) {
    DatagramBuilder<Datagram> builder = datagramBuilder(Function.identity());

    for (Field<?> field : fieldList) {
      builder.putAny(field, field.read(buffer));
    }

    return builder.build();
  }

  public <D> DatagramBuilder<D> datagramBuilder(Function<Datagram, D> factory) {
    return new DatagramBuilder<>(this, factory);
  }

  public static class Builder {

    private final ImmutableList.Builder<Field<?>> fieldList = ImmutableList.builder();

    private Builder() {}

    public Builder add(Field<?> field) {
      fieldList.add(field);

      return this;
    }

    public DatagramSpec build() {
      return new DatagramSpec(fieldList.build());
    }

  }

  public static class DatagramBuilder<D> {

    private final DatagramSpec spec;

    private final Function<Datagram, D> factory;

    private final ImmutableMap.Builder<Field<?>, BufferWritable> valueMap;

    private DatagramBuilder(DatagramSpec spec, Function<Datagram, D> factory) {
      this.spec = spec;
      this.factory = factory;
      valueMap = ImmutableMap.builder();
    }

    public D build() {
      // The value map keeps insertion order, so putting a field twice keeps its last value at its
      // first position.
      return factory.apply(new Datagram(spec.fieldList, valueMap.build()));
    }

    /**
     * The type parameter ties each value to its field's type; putAny skips that check because read
     * only holds a Field<?>.
     */
    public <T extends BufferWritable> DatagramBuilder<D> put(Field<T> field, T value) {
      valueMap.put(field, value);

      return this;
    }

    private void putAny(Field<?> field, BufferWritable value) {
      valueMap.put(field, value);
    }

  }

}
