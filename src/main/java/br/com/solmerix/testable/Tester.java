/*
 * Checks the class first, then applies each named getter to both values and reports the first name
 * whose results differ; the builder keeps getters in an insertion-ordered ImmutableMap that the
 * built tester walks.
 */
package br.com.solmerix.testable;

import br.com.solmerix.core.util.ImmutableMap;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.function.Function;

/**
 * Compares two values of a class through named getters, in the order they were added, with equals.
 */
public final class Tester<T> {

  private final Class<T> type;

  private final Map<String, Function<T, ?>> getterMap;

  private Tester(Class<T> type, Map<String, Function<T, ?>> getterMap) {
    this.type = type;
    this.getterMap = getterMap;
  }

  public static <T> Builder<T> of(Class<T> type) {
    return new Builder<>(type);
  }

  /**
   * A that of another class differs in "class".
   */
  public Equality test(T self, Object that) {
    // isInstance is false for null, so a null that differs in class; an instance of a subclass
    // passes.
    if (!type.isInstance(that)) {
      return Equality.differsIn("class");
    }

    T other = type.cast(that);

    // E.g. with getters a then b, if a already differs the result names a and b's getter is never
    // called on either value.
    for (Entry<String, Function<T, ?>> entry : getterMap.entrySet()) {
      Function<T, ?> getter = entry.getValue();
      if (!Objects.equals(getter.apply(self), getter.apply(other))) {
        return Equality.differsIn(entry.getKey());
      }
    }

    // Also returned when no getters were added, so such a tester only checks the class.
    return Equality.equal();
  }

  public static final class Builder<T> {

    private final Class<T> type;

    private final ImmutableMap.Builder<String, Function<T, ?>> getterMap = ImmutableMap.builder();

    private Builder(Class<T> type) {
      this.type = type;
    }

    public Builder<T> add(String name, Function<T, ?> getter) {
      // Adding a name twice replaces its getter but keeps the position of the first add.
      getterMap.put(name, getter);
      return this;
    }

    public Tester<T> build() {
      return new Tester<>(type, getterMap.build());
    }

  }

}
