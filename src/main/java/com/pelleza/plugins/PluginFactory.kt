/*
 * Two checks: whether the plugin is on, and whether it fits a given dependency.
 */
package com.pelleza.plugins

interface PluginFactory<Dependency, Output> {
  fun isEnabled(): Boolean

  fun isApplicable(dependency: Dependency): Boolean
}
