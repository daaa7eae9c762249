/*
 * Builds the language rows from the provider and carries out a switch through the updater. While a
 * new language is stored, state moves from Data to Loading; if that fails, it returns to Data with
 * the error, and success is reported only through languageUpdated. Each row's action points back
 * at selectLanguage, so taps on the list arrive here.
 */
package com.cyvavan.app.features.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cyvavan.app.core.Event
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.features.language.api.LanguageProvider
import com.cyvavan.app.features.language.api.LanguageUpdater
import com.cyvavan.app.features.language.list.items.LanguageItem
import kotlinx.coroutines.launch

/**
 * The language list with the current one marked. Picking another stores it and reports
 * languageUpdated; picking the current one reports it at once.
 */
class LanguageViewModel(
    private val languageProvider: LanguageProvider,
    private val languageUpdater: LanguageUpdater,
) : ViewModel() {

    /**
     * Loading covers only the wait for the updater; Data carries the rows and, after a failed
     * switch, the failure wrapped in an Event.
     */
    sealed class State {
        object Loading : State()
        data class Data(val items: List<DisplayableItem>, val error: Event<Failure>?) : State()
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val _languageUpdated = MutableLiveData<Event<String>>()
    val languageUpdated: LiveData<Event<String>> = _languageUpdated

    init {
        showLanguages(null)
    }

    private fun showLanguages(failure: Failure?) {
        val current = languageProvider.getCurrentLanguage()
        // Every offered code becomes a row, and the mark goes to the row whose language equals the
        // current one.
        val items = languageProvider.getLanguages().map { language ->
            LanguageItem(language, language == current).also { it.action = ::selectLanguage }
        }
        _state.value = State.Data(items, failure?.let(::Event))
    }

    private fun selectLanguage(code: String, isSelected: Boolean) {
        if (isSelected) {
            _languageUpdated.value = Event(code)
            return
        }
        // On success the state stays Loading, because only languageUpdated is set then.
        _state.value = State.Loading
        viewModelScope.launch {
            val failure = languageUpdater.updateLanguage(code)
            // A failure rebuilds the list from the provider, so the mark stays on the language
            // held in preferences, which the updater leaves untouched when it fails.
            if (failure == null) _languageUpdated.value = Event(code) else showLanguages(failure)
        }
    }

    class Factory(
        private val languageProvider: LanguageProvider,
        private val languageUpdater: LanguageUpdater,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * create ignores modelClass and always builds a LanguageViewModel, so the cast holds only
         * when that class is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LanguageViewModel(languageProvider, languageUpdater) as T
    }
}
