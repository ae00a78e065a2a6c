/*
 * Describes a named slot in a datagram layout, pairing a reader that parses the slot's value from
 * a ByteBuffer with a writeTo that emits it. The factories create standard fields that demand a
 * value, while withValue and whenAbsent derive fixed or defaulted copies with the same name and
 * reader. Equality and hashing use only the name, so a derived field finds the same map entry as
 * its source, and any two fields with equal names collide as map keys.
 */
package br.com.solmerix.udp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.net.IpAddress;
import br.com.solmerix.net.NetByte;
import br.com.solmerix.net.NetShort;
import br.com.solmerix.net.NetString;

import java.nio.ByteBuffer;
import java.util.NoSuchElementException;
import java.util.Objects;

public abstract class Field<T extends BufferWritable> {

  private final String name;

  private final ByteBufferReader<T> reader;

  Field(String name, ByteBufferReader<T> reader) {
    this.name = name;
    this.reader = reader;
  }

  public static Field<NetByte> byteField(String name) {
    return get(name, NetByte::read);
  }

  public static <T extends BufferWritable> Field<T> get(String name, ByteBufferReader<T> reader) {
    return new Standard<T>(name, reader);
  }

  public static Field<IpAddress> ipAddressField(String name) {
    return get(name, IpAddress::read);
  }

  public static Field<NetShort> shortField(String name) {
    return get(name, NetShort::read);
  }

  public static StringField stringField(String name) {
    // Returns a builder rather than a field, since a string slot's width is known only once length
    // is called, e.g. length(64) yields a field that reads 64 bytes.
    return length -> get(name, buffer -> NetString.read(buffer).length(length));
  }

  /**
   * The same slot, always writing value whatever was put.
   */
  public Field<T> withValue(T value) {
    return new Fixed<T>(name, reader, value);
  }

  /**
   * The same slot, writing defaultValue when no value was put.
   */
  public Field<T> whenAbsent(T defaultValue) {
    return new DefaultValue<T>(name, reader, defaultValue);
  }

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

  /**
   * The result is typed as BufferWritable, so code that stores it loses T until Datagram.get casts
   * it back.
   */
  public BufferWritable read(ByteBuffer buffer) {
    return reader.read(buffer);
  }

  @Override
  public String toString() {
    return "Field(" + name + ")";
  }

  public abstract void writeTo(Buffer buffer, BufferWritable value);

  public interface StringField {

    Field<NetString> length(int length);

  }

  private static class DefaultValue<T extends BufferWritable> extends Field<T> {

    private final T defaultValue;

    public DefaultValue(String name, ByteBufferReader<T> reader, T defaultValue) {
      super(name, reader);

      this.defaultValue = defaultValue;
    }

    @Override
    public void writeTo(Buffer buffer, BufferWritable value) {
      // A put value, even one equal to the default, always wins; the default is written only for
      // null.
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
      // The passed value is ignored, null included, so a fixed slot never throws for an absent
      // value.
      fixedValue.writeTo(buffer);
    }

  }

  private static class Standard<T extends BufferWritable> extends Field<T> {

    public Standard(String name, ByteBufferReader<T> reader) {
      super(name, reader);
    }

    @Override
    public void writeTo(Buffer buffer, BufferWritable value) {
      if (value == null) {
        // The message is the field's toString, Field(name), which names the slot that had no
        // value.
        throw new NoSuchElementException(toString());
      }

      value.writeTo(buffer);
    }

  }

}
