/*
 * Base for DHCP messages handled by a service of type D. Subclasses supply xid, options and
 * toDatagram, and nextMessage lets the service produce the reply. asByteBuffer, toString and the
 * option lookups all build on those abstract members.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.BufferWritable;
import br.com.solmerix.udp.AbstractService;

import java.nio.ByteBuffer;

public abstract class Message<D extends AbstractService> {

  /**
   * The constructor is package-private, so only classes in this package can extend Message.
   */
  Message() {}

  abstract TransactionId xid();

  abstract Options options();

  public final boolean containsAll(int... tags) {
    return options().containsAll(tags);
  }

  public final ByteBuffer asByteBuffer() {
    return toDatagram().toBuffer().toByteBuffer();
  }

  public <T extends BufferWritable> T option(Option<T> key) {
    return options().get(key);
  }

  public <T extends BufferWritable> T option(Option<T> key, T defaultValue) {
    return options().getOrDefault(key, defaultValue);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    sb.append(getClass().getSimpleName()).append('\n');

    sb.append(toDatagram());

    return sb.toString();
  }

  abstract Message<?> nextMessage(D service);

  abstract DhcpDatagram toDatagram();

}
