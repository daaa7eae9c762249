/*
 * Turns the destinations from MyProfileDestinationProvider into clickable list items, exposes them
 * as LiveData state and publishes each item click as a destination event. The Model is held in an
 * observable delegate, so every assignment rebuilds State.Data. The init block re-assigns it to
 * produce the first state. Factory lets ViewModelProvider build the view model with the provider.
 */
package com.cyvavan.app.features.myprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.R
import com.cyvavan.app.core.CoreViewModel
import com.cyvavan.app.core.Event
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.features.myprofile.api.MyProfileDestinationProvider
import com.cyvavan.app.features.myprofile.list.items.DeleteProfileItem
import com.cyvavan.app.features.myprofile.list.items.MyProfileItemImpl
import com.cyvavan.app.features.myprofile.model.MyProfileDestination
import kotlin.properties.Delegates

class MyProfileViewModel(
    myProfileDestinationProvider: MyProfileDestinationProvider
) : CoreViewModel() {

    sealed class State {
        object Loading : State()
        data class Data(val items: List<DisplayableItem>, val failure: Event<Failure>?) : State()
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val _action = MutableLiveData<Event<MyProfileDestination>>()
    val action: LiveData<Event<MyProfileDestination>> = _action

    /**
     * Delegates.observable runs the lambda after each assignment but not for the initial value,
     * and getDestinations is called only once, at construction.
     */
    private var model by Delegates.observable(Model(myProfileDestinationProvider.getDestinations())) { _, _, newModel ->
        buildState(newModel)
    }

    /**
     * failure defaults to null, so the first state carries no error.
     */
    data class Model(val destinations: List<MyProfileDestination>, val failure: Failure? = null)

    init {
        // Re-assigning triggers the observer, which builds the initial state
        model = model
    }

    /**
     * Every built item's action points here, so a tap sets a new Event on _action;
     * LiveData.setValue must be called on the main thread.
     */
    private fun actionProfile(destination: MyProfileDestination) {
        _action.value = Event(destination)
    }

    private fun buildState(model: Model) {
        // Items keep the provider's order and count; for example [CHANGE_PASSWORD, DELETE_ACCOUNT]
        // yields a MyProfileItemImpl followed by a DeleteProfileItem, and a repeated destination
        // yields a repeated item.
        val items = model.destinations.map {
            when (it) {
                MyProfileDestination.PROFILE_DETAILS -> MyProfileItemImpl(it,  R.drawable.ic_user, R.string.profile_details )
                MyProfileDestination.COMPANY_DETAILS -> MyProfileItemImpl(it, R.drawable.ic_briefcase, R.string.company_details)
                MyProfileDestination.CHANGE_PASSWORD -> MyProfileItemImpl(it, R.drawable.ic_change_password, R.string.change_password)
                MyProfileDestination.DELETE_ACCOUNT -> DeleteProfileItem(it, R.drawable.ic_trash, R.string.delete_account)
            }
        }
        // Items are created fresh on each build, so the click handler is re-attached every time.
        items.forEach { it.action = ::actionProfile }
        // Each rebuild wraps any failure in a new Event.
        _state.value = State.Data(items = items, failure = model.failure?.let(::Event))
    }

    class Factory(
        private val myProfileDestinationProvider: MyProfileDestinationProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Whatever modelClass is requested, this builds a MyProfileViewModel with the stored
            // provider and casts it to T.
            return MyProfileViewModel(myProfileDestinationProvider) as T
        }
    }
}
