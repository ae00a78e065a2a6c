package br.com.solmerix.dhcp;

@FunctionalInterface
interface FieldWriter<T> {
  
  /**
   * Appends value to buffer; unlike BufferWritable the value is passed in.
   */
  void writeTo(Buffer buffer, T value);

}
