/*
 * Returns a new fixed list on each call: language first, then graph configuration.
 */
package com.cyvavan.app.features.settings.api

import com.cyvavan.app.features.settings.models.SettingsDestination

/**
 * The rows of the settings screen, in display order.
 */
class SettingsDataProvider {
    fun getSettingsData(): List<SettingsDestination> =
        listOf(SettingsDestination.LANGUAGE, SettingsDestination.GRAPH_CONFIGURATION)
}
