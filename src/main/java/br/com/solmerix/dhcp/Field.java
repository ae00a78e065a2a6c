package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A named slot of the datagram pairing a reader with a write policy: fixed, default-valued or
 * required.
 */
abstract class Field<T extends BufferWritable> {

  private final String name;

  private final ByteBufferReader<T> reader;

  Field(String name, ByteBufferReader<T> reader) {
    this.name = name;
    this.reader = reader;
  }

  public static <T extends BufferWritable> Field<T> fixed(String name, ByteBufferReader<T> reader, T value) {
    return new Fixed<T>(name, reader, value);
  }

  public static <T extends BufferWritable> Field<T> of(String name, ByteBufferReader<T> reader) {
    return new Standard<T>(name, reader);
  }

  public static <T extends BufferWritable> Field<T> orValue(String name, ByteBufferReader<T> reader, T defaultValue) {
    return new DefaultValue<T>(name, reader, defaultValue);
  }

  /**
   * Equality and hash use the name only, so two fields with the same name are the same map key
   * regardless of reader or kind.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof Field)) {
      return false;
    }

    Field<?> that = (Field<?>) obj;

    return Objects.equals(name, that.name);
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(name);
  }

  public String name() {
    return name;
  }

  public BufferWritable read(ByteBuffer buffer) {
    // Length is always 0 here; readers must know their own width.
    return reader.read(buffer, 0);
  }

  @Override
  public String toString() {
    return "Field(" + name + ")";
  }

  public abstract void writeTo(Buffer buffer, BufferWritable value);

  private static class DefaultValue<T extends BufferWritable> extends Field<T> {

    private final T defaultValue;

    public DefaultValue(String name, ByteBufferReader<T> reader, T defaultValue) {
      super(name, reader);

      this.defaultValue = defaultValue;
    }

    @Override
    public void writeTo(Buffer buffer, BufferWritable value) {
      if (value != null) {
        value.writeTo(buffer);
      } else {
        defaultValue.writeTo(buffer);
      }
    }

  }

  private static class Fixed<T extends BufferWritable> extends Field<T> {

    private final T fixedValue;

    public Fixed(String name, ByteBufferReader<T> reader, T fixedValue) {
      super(name, reader);

      this.fixedValue = fixedValue;
    }

    @Override
    public void writeTo(Buffer buffer, BufferWritable value) {
      // The given value is ignored; the preset value is always written.
      fixedValue.writeTo(buffer);
    }

  }

  private static class Standard<T extends BufferWritable> extends Field<T> {

    public Standard(String name, ByteBufferReader<T> reader) {
      super(name, reader);
    }

    @Override
    public void writeTo(Buffer buffer, BufferWritable value) {
      // Required field: a missing value fails with the field's toString as message.
      if (value == null) {
        throw new NoSuchElementException(toString());
      }

      value.writeTo(buffer);
    }

  }

}
