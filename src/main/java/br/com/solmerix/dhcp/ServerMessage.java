package br.com.solmerix.dhcp;

import br.com.solmerix.udp.UdpException;

abstract class ServerMessage extends Message<Client> {

  /**
   * A client that has no server set takes a message from any server; otherwise option 54 (server
   * id) must equal that server's own address.
   */
  boolean matches(Server server) {
    return server == null
        || option(Option054ServerId.instance()).equals(server.ipAddress());
  }

  /**
   * Only replies to an exchange that this client started are taken.
   */
  boolean matches(Client client) {
    return client.contains(xid());
  }

  @Override
  abstract ClientMessage nextMessage(Client client);

  /**
   * Broadcasts to client port 68. onMessageSent runs only if the send did not throw.
   */
  final void send(Server server) throws UdpException {
    server.send(toDatagram(), "255.255.255.255", 68);
    onMessageSent(server);
  }

  abstract void onMessageSent(Server server);

}
