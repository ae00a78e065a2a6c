/*
 * Lists network interfaces on Linux. list() reads interface names from /proc/net/dev, and
 * toNetworkAdapter turns each name into an adapter, using the hardware address in
 * /sys/class/net/<name>/address, or into null. The non-null results come back as an immutable list
 * in file order. I/O failures other than a missing address file surface as RuntimeException.
 */
package br.com.solmerix.net;

import br.com.solmerix.core.util.ImmutableList;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LinuxNetworkAdapterFinder extends NetworkAdapterFinder {

  /**
   * Skips leading spaces and captures up to the last colon, so '  eth0: 1234 ...' yields 'eth0';
   * lines without a colon don't match.
   */
  private static final Pattern DEV = Pattern.compile("^ *(.*):");

  @Override
  public List<NetworkAdapter> list() {
    ImmutableList.Builder<NetworkAdapter> list = ImmutableList.builder();

    try (BufferedReader reader = buffer("/proc/net/dev")) {
      String line;
      while ((line = reader.readLine()) != null) {
        Matcher m = DEV.matcher(line);
        if (m.find()) {
          String name = m.group(1);
          NetworkAdapter adapter = toNetworkAdapter(name);
          if (adapter != null) {
            list.add(adapter);
          }
        }
      }
    } catch (FileNotFoundException e) {
      throw new RuntimeException(e);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    return list.build();
  }

  private BufferedReader buffer(String fileName) throws FileNotFoundException {
    return new BufferedReader(new FileReader(fileName));
  }

  /**
   * Null for an interface without a hardware address (an empty or missing address file, as for a
   * tunnel), which list() leaves out.
   */
  private NetworkAdapter toNetworkAdapter(String name) throws FileNotFoundException, IOException {
    try (BufferedReader reader = buffer("/sys/class/net/" + name + "/address")) {
      String address = reader.readLine();
      if (address == null || address.isEmpty()) {
        return null;
      }
      // A malformed address line makes fromString throw NumberFormatException, which escapes
      // list() unwrapped.
      return NetworkAdapter.of(name, HardwareAddress.fromString(address));
    } catch (FileNotFoundException e) {
      return null;
    }
  }

}
