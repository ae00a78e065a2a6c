package br.com.solmerix.udp;

import br.com.solmerix.net.Buffer;
import br.com.solmerix.net.BufferWritable;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The values of one datagram, kept in the field order of the DatagramSpec that built it.
 */
public class Datagram {

  private final List<Field<?>> fieldList;

  private final Map<Field<?>, BufferWritable> valueMap;

  Datagram(List<Field<?>> fieldList, Map<Field<?>, BufferWritable> valueMap) {
    this.fieldList = fieldList;
    this.valueMap = valueMap;
  }

  @SuppressWarnings("unchecked")
  public <T extends BufferWritable> T get(Field<T> field) {
    if (!valueMap.containsKey(field)) {
      throw new NoSuchElementException(field.toString());
    }

    // The unchecked cast holds because put ties each value's type to its field.
    return (T) valueMap.get(field);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    for (Field<?> field : fieldList) {
      // %12s right-aligns each name to width 12 so the values line up.
      sb.append(String.format("%12s: ", field.name()));

      BufferWritable value = valueMap.get(field);
      if (value != null) {
        sb.append(value);
      }

      sb.append('\n');
    }

    return sb.toString();
  }

  /**
   * Absent values reach the field as null: fixed fields ignore it, default ones write their
   * default, others throw NoSuchElementException. Fixed fields such as hops and secs always write
   * their preset value, not the stored one.
   */
  public Buffer toBuffer() {
    Buffer buffer = new Buffer();

    for (Field<?> field : fieldList) {
      field.writeTo(buffer, valueMap.get(field));
    }

    return buffer;
  }

}
