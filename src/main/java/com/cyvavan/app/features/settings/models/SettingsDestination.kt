/*
 * Names the two destinations that the settings feature can open.
 */
package com.cyvavan.app.features.settings.models

enum class SettingsDestination {
  LANGUAGE,
  GRAPH_CONFIGURATION
}
