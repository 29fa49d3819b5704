/*
 * Picks the first factory, in list order, that is both enabled and applicable, or null.
 */
package com.pelleza.plugins

abstract class PluginFactorySelector<Dependency, Output, Factory : PluginFactory<Dependency, Output>>(
  val factories: List<Factory>
) {
  fun findEnabledFactory(dependency: Dependency): Factory? {
    return factories.firstOrNull { it.isEnabled() && it.isApplicable(dependency) }
  }
}
