package br.com.solmerix.udp;

/**
 * What a Service sends: a message that has its datagram.
 */
public interface Message {

  Datagram datagram();

}
