/*
 * Keeps the latest graph configuration in memory, builds its rows and saves edits back. fetch
 * loads it once. Each row callback copies the stored configuration with one field changed, stores
 * the copy and schedules a save. Only one save job lives at a time, and edits are ignored until a
 * fetch has succeeded.
 */
package com.cyvavan.app.features.graphconfiguration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cyvavan.app.R
import com.cyvavan.app.core.Event
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.features.graphconfiguration.api.providers.IGraphConfigurationProvider
import com.cyvavan.app.features.graphconfiguration.list.items.GraphConfigurationMinutes
import com.cyvavan.app.features.graphconfiguration.list.items.GraphConfigurationSectionTitle
import com.cyvavan.app.features.graphconfiguration.list.items.GraphConfigurationText
import com.cyvavan.app.features.graphconfiguration.list.items.GraphConfigurationTime
import com.cyvavan.app.features.graphconfiguration.list.items.GraphConfigurationTitle
import com.cyvavan.app.features.graphconfiguration.models.GraphConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Loads the user's graph configuration and saves each change: a new day start at once, typed
 * minutes once typing pauses. Any failed load or save is reported through failureAction.
 */
class GraphConfigurationViewModel(private val provider: IGraphConfigurationProvider) : ViewModel() {

    data class State(val isLoading: Boolean, val items: List<DisplayableItem>)

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val _failureAction = MutableLiveData<Event<Failure>>()
    val failureAction: LiveData<Event<Failure>> = _failureAction

    /**
     * Null until fetch succeeds. Every edit builds on it, so each save also carries all earlier
     * edits.
     */
    private var configuration: GraphConfiguration? = null
    private var saveJob: Job? = null

    fun fetch() {
        // A failed load leaves this loading state with no rows and only posts the failure.
        _state.value = State(isLoading = true, items = emptyList())
        viewModelScope.launch {
            val response = provider.graphConfiguration()
            val data = response.data
            if (data == null) {
                fail(response.failure)
            } else {
                configuration = data
                _state.value = State(isLoading = false, items = buildItems(data))
            }
        }
    }

    private fun buildItems(configuration: GraphConfiguration): List<DisplayableItem> = listOf(
        GraphConfigurationTitle(R.string.graph_configuration),
        GraphConfigurationText(R.string.graph_configuration_text),
        GraphConfigurationSectionTitle(R.string.graph_configuration_day),
        GraphConfigurationTime(R.string.graph_configuration_day_start, configuration.dayStartTime, action = ::onDayStartTime),
        GraphConfigurationSectionTitle(R.string.graph_configuration_minimums),
        GraphConfigurationMinutes(R.string.graph_configuration_break, configuration.minimumBreakMinutes, action = ::onBreakMinutes),
        GraphConfigurationMinutes(R.string.graph_configuration_rest, configuration.minimumRestMinutes, action = ::onRestMinutes),
    )

    private fun onDayStartTime(time: String) {
        val changed = configuration?.copy(dayStartTime = time) ?: return
        configuration = changed
        // Unlike minute edits, a day start change rebuilds the rows, so they are built from the
        // new value.
        _state.value = State(isLoading = false, items = buildItems(changed))
        save(changed, 0)
    }

    private fun onBreakMinutes(minutes: Int) {
        // Minute edits do not rebuild the rows; they only update the stored copy and save after a
        // pause.
        configuration = configuration?.copy(minimumBreakMinutes = minutes)?.also { save(it, TYPING_PAUSE_MILLIS) }
    }

    private fun onRestMinutes(minutes: Int) {
        configuration = configuration?.copy(minimumRestMinutes = minutes)?.also { save(it, TYPING_PAUSE_MILLIS) }
    }

    /** A newer change replaces a save still waiting. */
    private fun save(changed: GraphConfiguration, delayMillis: Long) {
        // Example: typing 4 then 45 within 600 ms cancels the first job while it waits, so only 45
        // is sent. A day start edit also cancels a waiting minutes save; its own copy already
        // holds those minutes. A request that is already running is cancelled too.
        saveJob?.cancel()
        saveJob = viewModelScope.launch {
            delay(delayMillis)
            val response = provider.updateGraphConfiguration(changed)
            // A successful answer is not stored back; the local copy stays the source.
            if (response.data == null) fail(response.failure)
        }
    }

    private fun fail(failure: Failure?) {
        // A failure without details becomes an unexpected one.
        _failureAction.value = Event(failure ?: Failure(Failure.Kind.UNEXPECTED, null))
    }

    class Factory(private val provider: IGraphConfigurationProvider) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GraphConfigurationViewModel(provider) as T
    }

    companion object {
        /**
         * The pause after the last typed minute before saving.
         */
        private const val TYPING_PAUSE_MILLIS = 600L
    }
}
