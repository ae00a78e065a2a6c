/*
 * Callback that adds entries to an Options.Builder, run by Builder.put(OptionProvider).
 */
package br.com.solmerix.dhcp;

@FunctionalInterface
interface OptionProvider {

  void accept(Options.Builder b);

}
