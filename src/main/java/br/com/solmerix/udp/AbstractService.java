package br.com.solmerix.udp;

/**
 * Base of a UDP service: start opens its Service, which hands each received packet to onPacket.
 */
public abstract class AbstractService implements IncomingPacketAction {

  private Service service;

  /**
   * Returns this service, typed as the caller's subclass.
   */
  @SuppressWarnings("unchecked")
  public final <S extends AbstractService> S start() throws UdpException {
    service = service();
    service.start();
    return (S) this;
  }

  public final void send(Message message, String host, int port) throws UdpException {
    service.send(message, host, port);
  }

  public final void stop() {
    service.stop();
  }

  protected abstract Service service() throws UdpException;

}
