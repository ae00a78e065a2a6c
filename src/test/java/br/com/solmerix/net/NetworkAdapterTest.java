package br.com.solmerix.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.solmerix.dhcp.NetworkAdapterNotFoundException;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Runs in the tests' private network namespace, whose only adapter is lo.
 */
class NetworkAdapterTest {

  @Test
  void namedReadsThisMachinesAdapters() throws Exception {
    assertEquals("00:00:00:00:00:00", NetworkAdapter.named("lo").hardwareAddress().toString());

    NetworkAdapterNotFoundException e = assertThrows(NetworkAdapterNotFoundException.class,
        () -> NetworkAdapter.named("nosuch0"));
    assertEquals("nosuch0", e.getMessage());

    // A tunnel has no hardware address: it is left out, and the other adapters are still listed.
    Process tunnel = new ProcessBuilder("ip", "tuntap", "add", "dev", "tun0", "mode", "tun").start();
    assertEquals(0, tunnel.waitFor());
    assertEquals(List.of("lo"),
        NetworkAdapter.getAll().stream().map(NetworkAdapter::name).toList());
  }

}
