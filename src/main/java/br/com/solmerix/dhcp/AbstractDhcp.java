package br.com.solmerix.dhcp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Runs a receive loop on a single-thread executor. Every channel access is synchronized on the
 * channel, so broadcast and close never interleave with a receive.
 */
abstract class AbstractDhcp {

  private final Logger logger = Logger.getLogger(getClass().getSimpleName());

  private final DatagramChannel channel;

  private final ExecutorService executor;

  public AbstractDhcp(DatagramChannel channel) {
    this(channel, Executors.newSingleThreadExecutor());
  }

  private AbstractDhcp(DatagramChannel channel, ExecutorService executor) {
    this.channel = channel;
    this.executor = executor;
  }

  public final void broadcast(Message<?> message, int port) throws DhcpException {
    logger.info("Broadcast: " + message);

    ByteBuffer out = message.asByteBuffer();

    // Once the channel is closed, sending is skipped without error, so a broadcast after stop does
    // nothing.
    synchronized (channel) {
      if (channel.isOpen()) {
        try {
          channel.send(out, new InetSocketAddress("255.255.255.255", port));
        } catch (IOException e) {
          throw new DhcpException(e);
        }
      }
    }
  }

  public final void start() throws DhcpException {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          lifecycle();
        } catch (DhcpException e) {
          // Closes the channel and shuts the executor down before the failure leaves the task.
          stop();
          throw new RuntimeException(e);
        }
      }
    });
  }

  /**
   * Shutdown makes the loop condition false. The finally block closes the channel even if shutdown
   * throws.
   */
  public final void stop() {
    try {
      executor.shutdown();
    } finally {
      closeChannel();
    }
  }

  abstract void handleRequest(SocketAddress address, ByteBuffer data);

  void logReceived(Message<?> message) {
    logger.info("Received: " + message);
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

  private void lifecycle() throws DhcpException {
    ByteBuffer buffer = ByteBuffer.allocate(1024);
    while (!executor.isShutdown()) {
      try {
        SocketAddress socket = null;
        synchronized (channel) {
          if (channel.isOpen()) {
            buffer.clear();
            // A null socket means nothing was received, either because the channel is closed or
            // because no datagram was waiting. The loop then sleeps 500 ms.
            socket = channel.receive(buffer);
          }
        }
        if (socket != null) {
          // Flip so the handler reads from 0 up to the received length. Any bytes beyond the
          // 1024-byte buffer are discarded by receive.
          buffer.flip();
          handleRequest(socket, buffer);
        } else {
          sleep();
        }
      } catch (IOException e) {
        stop();
        throw new DhcpException(e);
      } catch (InterruptedException e) {
        // An interrupt ends the loop through stop without rethrowing.
        stop();
      }
    }
  }

  private void sleep() throws InterruptedException {
    Thread.sleep(500);
  }

}
