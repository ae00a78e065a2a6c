package br.com.solmerix.testable;

/**
 * A value that compares itself with another, property by property.
 */
public interface Testable {

  Equality isEqualTo(Object that);

}
