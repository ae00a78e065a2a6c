/*
 * A single-method contract for writing a value of type T into a Buffer.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.Buffer;

@FunctionalInterface
interface FieldWriter<T> {
  
  void writeTo(Buffer buffer, T value);

}
