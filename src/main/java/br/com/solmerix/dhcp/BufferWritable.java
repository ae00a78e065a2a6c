package br.com.solmerix.dhcp;

/**
 * A value that appends itself to a Buffer; length() gives the bytes writeTo adds.
 */
interface BufferWritable {

  int length();

  void writeTo(Buffer buffer);

}
