/*
 * Holds the delete-account screen state. It first loads the contact email, then shows three rows
 * whose actions run back into this class. The delete row sets Loading and calls the backend.
 * Success fires deleteAction; anything else rebuilds the rows with the failure wrapped in an
 * Event.
 */
package com.cyvavan.app.features.deleteaccount

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cyvavan.app.R
import com.cyvavan.app.core.Event
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.features.deleteaccount.api.providers.IDeleteAccountProvider
import com.cyvavan.app.features.myprofile.list.form.FormButtonItem
import com.cyvavan.app.features.myprofile.list.form.FormTextItem
import kotlinx.coroutines.launch

/**
 * What deleting the account means, the contact to write to instead, and the delete button. Once
 * the backend has deleted the account, deleteAction lets the screen clear the device.
 */
class DeleteAccountViewModel(
    private val provider: IDeleteAccountProvider,
    private val application: Application,
) : ViewModel() {

    /**
     * Loading covers both the first contacts load and a running delete; Data carries the rows and
     * an optional failure to show.
     */
    sealed class State {
        object Loading : State()
        data class Data(val items: List<DisplayableItem>, val failure: Event<Failure>?) : State()
    }

    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    private val _emailAction = MutableLiveData<Event<String>>()
    val emailAction: LiveData<Event<String>> = _emailAction

    private val _deleteAction = MutableLiveData<Event<Unit>>()
    val deleteAction: LiveData<Event<Unit>> = _deleteAction

    /**
     * Replaced by the backend's contact email when contacts answers with one; otherwise the
     * default stays.
     */
    private var email = DEFAULT_EMAIL

    init {
        viewModelScope.launch {
            // A failed contacts call is not shown; the rows still appear, with the default email.
            provider.contacts().data?.contactEmail?.let { email = it }
            showItems(null)
        }
    }

    private fun showItems(failure: Failure?) {
        val items = listOf(
            FormTextItem(application.getString(R.string.delete_account_text)),
            FormTextItem(application.getString(R.string.delete_account_contact, email)).also {
                // Reads email at tap time.
                it.action = { _emailAction.value = Event(email) }
            },
            FormButtonItem(R.string.delete_account).also { it.action = ::delete },
        )
        _state.value = State.Data(items, failure?.let(::Event))
    }

    private fun delete() {
        _state.value = State.Loading
        viewModelScope.launch {
            val response = provider.deleteAccount()
            val data = response.data
            when {
                // On success the state is left as Loading; only deleteAction changes.
                data?.status == STATUS_SUCCESS -> _deleteAction.value = Event(Unit)
                // A body with any other status becomes an HTTP failure carrying the server message
                // or a generic one; with no body, the provider's failure is shown.
                data != null -> showItems(Failure(Failure.Kind.HTTP, data.message ?: application.getString(R.string.unknown_error)))
                else -> showItems(response.failure)
            }
        }
    }

    class Factory(
        private val provider: IDeleteAccountProvider,
        private val application: Application,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DeleteAccountViewModel(provider, application) as T
    }

    companion object {
        private const val STATUS_SUCCESS = "success"
        private const val DEFAULT_EMAIL = "info@company.example"
    }
}
