package br.com.solmerix.core.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds unmodifiable maps that keep the order their keys were first put in.
 */
public final class ImmutableMap {

  private ImmutableMap() {}

  public static <K, V> Builder<K, V> builder() {
    return new Builder<>();
  }

  public static final class Builder<K, V> {

    private final Map<K, V> map = new LinkedHashMap<>();

    private Builder() {}

    public Builder<K, V> put(K key, V value) {
      map.put(key, value);
      return this;
    }

    public Map<K, V> build() {
      return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

  }

}
