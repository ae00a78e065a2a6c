/*
 * A value that reports its encoded byte length and can append itself to a Buffer.
 */
package br.com.solmerix.net;

public interface BufferWritable {

  int length();

  void writeTo(Buffer buffer);

}
