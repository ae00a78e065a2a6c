/*
 * Owns one non-blocking UDP channel and polls it on the executor's single thread, handing every
 * received datagram to each registered action in the order they were added. Builder opens and
 * binds the channel, start submits the loop, and stop shuts the executor down and closes the
 * channel, after which the loop ends at its next isShutdown check. A receive failure or an
 * action's UdpException stops the service and is rethrown as a RuntimeException on the executor
 * thread.
 */
package br.com.solmerix.udp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Runs a receive loop on a single-thread executor. Every channel access is synchronized on the
 * channel, so send and close never interleave with a receive.
 */
public final class Service {

  private final Logger logger;

  private final DatagramChannel channel;

  private final ExecutorService executor;

  private final List<IncomingPacketAction> actionList;

  private Service(Logger logger, DatagramChannel channel, ExecutorService executor,
                  List<IncomingPacketAction> actionList) {
    this.logger = logger;
    this.channel = channel;
    this.executor = executor;
    this.actionList = actionList;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void send(Message message, String host, int port) throws UdpException {
    logger.info("Send: " + message);

    // The bytes are encoded before taking the lock, so encoding does not hold up the receive loop.
    ByteBuffer out = message.datagram().toBuffer().toByteBuffer();

    // Once the channel is closed, sending is skipped without error, so a send after stop does
    // nothing.
    synchronized (channel) {
      if (channel.isOpen()) {
        try {
          channel.send(out, new InetSocketAddress(host, port));
        } catch (IOException e) {
          throw new UdpException(e);
        }
      }
    }
  }

  public final void start() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          lifecycle();
        } catch (UdpException e) {
          stop();
          throw new RuntimeException(e);
        }
      }
    });
  }

  public final void stop() {
    try {
      // The channel is closed even if shutdown throws.
      executor.shutdown();
    } finally {
      closeChannel();
    }
  }

  private void handleRequest(SocketAddress address, ByteBuffer data) throws UdpException {
    for (IncomingPacketAction action : actionList) {
      // Each action gets its own duplicate, which shares the bytes but has its own position and
      // limit, so one action's reads do not move where the next one starts.
      action.onPacket(new Packet(address, data.duplicate()));
    }
  }

  private void closeChannel() {
    try {
      synchronized (channel) {
        channel.close();
      }
    } catch (IOException e) {
      // nothing we can do here...
    }
  }

  private void lifecycle() throws UdpException {
    // Receive silently drops whatever does not fit, so a datagram over 1024 bytes reaches the
    // actions truncated.
    ByteBuffer buffer = ByteBuffer.allocate(1024);
    while (!executor.isShutdown()) {
      try {
        SocketAddress socket = null;
        synchronized (channel) {
          if (channel.isOpen()) {
            buffer.clear();
            // In non-blocking mode receive returns null at once when nothing is waiting, and that
            // null leads to the 500 ms sleep below.
            socket = channel.receive(buffer);
          }
        }
        if (socket != null) {
          // Sets the limit to the bytes just received and the position to 0, so the actions see
          // only this datagram.
          buffer.flip();
          handleRequest(socket, buffer);
        } else {
          sleep();
        }
      } catch (IOException e) {
        stop();
        throw new UdpException(e);
      } catch (InterruptedException e) {
        // After stop the executor reports shutdown, so the loop exits instead of polling again.
        stop();
      }
    }
  }

  private void sleep() throws InterruptedException {
    Thread.sleep(500);
  }

  public static class Builder {

    private final List<IncomingPacketAction> actionList = new ArrayList<>();

    private Class<?> forClass = Service.class;

    /**
     * Left at 0 it binds a port the system chooses.
     */
    private int port;

    private Builder() {}

    public Builder forClass(Class<?> forClass) {
      this.forClass = forClass;
      return this;
    }

    public Builder bindTo(int port) {
      this.port = port;
      return this;
    }

    public Builder addIncomingPacketAction(IncomingPacketAction action) {
      actionList.add(action);
      return this;
    }

    /**
     * Opens the channel bound to the port, non-blocking for the polling loop, and with
     * SO_BROADCAST on, without which a send to 255.255.255.255 is refused.
     */
    public Service build() throws UdpException {
      try {
        DatagramChannel channel = DatagramChannel.open()
            .setOption(StandardSocketOptions.SO_BROADCAST, true)
            .bind(new InetSocketAddress(port));
        channel.configureBlocking(false);
        // The logger takes the simple class name, so a Server logs as "Server".
        Logger logger = Logger.getLogger(forClass.getSimpleName());
        return new Service(logger, channel, Executors.newSingleThreadExecutor(), actionList);
      } catch (IOException e) {
        throw new UdpException(e);
      }
    }

  }

}
