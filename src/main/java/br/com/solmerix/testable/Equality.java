package br.com.solmerix.testable;

/**
 * The outcome of a comparison: equal, or the name of the first property that differs.
 */
public final class Equality {

  private static final Equality EQUAL = new Equality(null);

  private final String property;

  private Equality(String property) {
    this.property = property;
  }

  static Equality equal() {
    return EQUAL;
  }

  static Equality differsIn(String property) {
    return new Equality(property);
  }

  public boolean isEqual() {
    return property == null;
  }

  /**
   * Null when equal.
   */
  public String property() {
    return property;
  }

}
