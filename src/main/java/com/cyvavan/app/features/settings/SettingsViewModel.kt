/*
 * Holds the settings screen state as one Model of destinations plus the current language, and
 * turns it into list items published through items. Every assignment to model rebuilds the list,
 * so updateLanguage only has to copy the model with a fresh language. Each built item is given
 * actionPerformed as its action. That method wraps a destination in an Event and publishes it
 * through action for the observing activity.
 */
package com.cyvavan.app.features.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.R
import com.cyvavan.app.core.Event
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.language.api.LanguageProvider
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.features.settings.api.SettingsDataProvider
import com.cyvavan.app.features.settings.list.items.SettingsGraphConfigurationItem
import com.cyvavan.app.features.settings.list.items.SettingsLanguageItem
import com.cyvavan.app.features.settings.models.SettingsDestination
import kotlin.properties.Delegates

class SettingsViewModel constructor(
    settingsDataProvider: SettingsDataProvider,
    private val languageProvider: LanguageProvider
) : ViewModel() {

    private val _items = MutableLiveData<List<DisplayableItem>>()
    val items: LiveData<List<DisplayableItem>> = _items

    private val _action = MutableLiveData<Event<SettingsDestination>>()
    val action: LiveData<Event<SettingsDestination>> = _action

    data class Model(
        val settingsData: List<SettingsDestination>,
        val language: Language
    )

    /**
     * The observable delegate calls buildItems on every assignment, even one that stores an equal
     * value. The initial value alone does not trigger it.
     */
    private var model: Model by Delegates.observable(
        initialValue = Model(
            settingsData = settingsDataProvider.getSettingsData(),
            language = languageProvider.getCurrentLanguage()
        ),
        onChange = { _, _, newValue -> buildItems(newValue) }
    )

    init {
        // Re-assigning triggers the observer so the initial items are built
        model = model
    }

    private fun actionPerformed(destination: SettingsDestination) {
        _action.value = Event(destination)
    }

    private fun buildItems(model: Model) {
        // This when has no else, so it has to cover every SettingsDestination value; adding a
        // destination needs a new branch here.
        _items.value = model.settingsData.map { settingsData ->
            when(settingsData) {
                SettingsDestination.LANGUAGE -> buildLanguageItem(settingsData, model.language)
                SettingsDestination.GRAPH_CONFIGURATION -> buildGraphConfigurationItem(settingsData)
            }
        }.apply {
            // Gives both item types actionPerformed, so either item reports its destination
            // through the action LiveData.
            forEach { item ->
                when(item) {
                    is SettingsLanguageItem -> item.setAction(::actionPerformed)
                    is SettingsGraphConfigurationItem -> item.setAction(::actionPerformed)
                }
            }
        }
    }

    private fun buildLanguageItem(settingsDestination: SettingsDestination, language: Language): SettingsLanguageItem {
        return SettingsLanguageItem(
            settingsDestination,
            drawableRes = R.drawable.ic_language,
            titleRes = R.string.language,
            currentLanguage = language
        )
    }

    private fun buildGraphConfigurationItem(settingsDestination: SettingsDestination): SettingsGraphConfigurationItem {
        return SettingsGraphConfigurationItem(
            settingsDestination,
            R.drawable.ic_graph_configuration,
            R.string.g_coriolis_title
        )
    }

    fun updateLanguage() {
        // Re-reads the language from languageProvider and assigns a copy that keeps settingsData,
        // which triggers a rebuild of items.
        model = model.copy(language = languageProvider.getCurrentLanguage())
    }

    class Factory(
        private val settingsDataProvider: SettingsDataProvider,
        private val languageProvider: LanguageProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a SettingsViewModel, so the unchecked cast only
            // holds when SettingsViewModel is the class requested.
            return SettingsViewModel(settingsDataProvider, languageProvider) as T
        }
    }
}
