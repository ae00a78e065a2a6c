package br.com.solmerix.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.solmerix.dhcp.NetworkAdapterNotFoundException;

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
  }

}
