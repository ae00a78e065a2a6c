/*
 * Accumulates elements in a mutable ArrayList behind a chained builder and snapshots them with
 * List.copyOf on build.
 */
package br.com.solmerix.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds unmodifiable lists in the order their elements were added.
 */
public final class ImmutableList {

  private ImmutableList() {}

  public static <E> Builder<E> builder() {
    return new Builder<>();
  }

  public static final class Builder<E> {

    private final List<E> list = new ArrayList<>();

    private Builder() {}

    public Builder<E> add(E element) {
      list.add(element);
      return this;
    }

    public List<E> build() {
      // copyOf throws on a null element, so a null add fails only here.
      return List.copyOf(list);
    }

  }

}
