/*
 * Base for messages a client sends. matches compares option 54 with the server's address, and send
 * broadcasts the datagram to port 67 before the subclass hook runs.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.udp.UdpException;

abstract class ClientMessage extends Message<Server> {

  boolean matches(Server server) {
    return option(Option054ServerId.instance())
        .equals(server.ipAddress());
  }

  @Override
  abstract ServerMessage nextMessage(Server server);

  final void send(Client client) throws UdpException {
    client.send(toDatagram(), "255.255.255.255", 67);
    // Runs only after client.send returns without throwing, so listeners hear of sent messages
    // only.
    onMessageSent(client);
  }
  
  abstract void onMessageSent(Client client);

}
