/*
 * Handles option tag 53 through one shared instance, and incoming data is read as a MessageType.
 * Its value is null, so ParamRequestList's reply builders skip it and put the message type
 * themselves.
 */
package br.com.solmerix.dhcp;

import java.nio.ByteBuffer;

class Option053MessageType extends Option<MessageType> {

  private static final Option053MessageType INSTANCE = new Option053MessageType();

  private Option053MessageType() {}

  public static Option053MessageType instance() {
    return INSTANCE;
  }

  @Override
  public int tag() {
    return 53;
  }

  @Override
  MessageType read(ByteBuffer buffer, int length) {
    return MessageType.read(buffer);
  }

  @Override
  MessageType value(ConfiguredAdapter adapter) {
    return null;
  }

}
