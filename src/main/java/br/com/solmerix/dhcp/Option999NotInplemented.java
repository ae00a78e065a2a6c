/*
 * Carries options of any other tag as raw NetByteArray data of the option length, and gives no
 * reply value. Instances are kept per tag in a static map, so of returns the same object each time
 * a tag repeats.
 */
package br.com.solmerix.dhcp;

import br.com.solmerix.net.NetByteArray;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

class Option999NotInplemented extends Option<NetByteArray> {

  private static final Map<Integer, Option999NotInplemented> CACHE = new HashMap<>();

  private final int tag;

  private Option999NotInplemented(int tag) {
    this.tag = tag;
  }

  public static Option999NotInplemented of(int tag) {
    return CACHE.computeIfAbsent(tag, Option999NotInplemented::new);
  }

  @Override
  public int tag() {
    return tag;
  }

  @Override
  NetByteArray read(ByteBuffer buffer, int length) {
    return NetByteArray.read(buffer, length);
  }

  @Override
  NetByteArray value(ConfiguredAdapter adapter) {
    return null;
  }

}
