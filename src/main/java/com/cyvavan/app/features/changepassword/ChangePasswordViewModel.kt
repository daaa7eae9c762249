/*
 * Drives the password form as a list of rows: the three texts live in a map keyed by PasswordType,
 * every edit writes into that map, and showForm rebuilds all rows from it with per-field errors.
 * save checks locally, switches to Loading, calls the provider in viewModelScope and, on success,
 * empties the map and fires changesSave once. Backend refusals and transport failures come back as
 * a one-shot Failure on the redrawn form.
 */
package com.cyvavan.app.features.changepassword

import android.app.Application
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cyvavan.app.R
import com.cyvavan.app.core.Event
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.features.changepassword.api.provider.IChangePasswordProvider
import com.cyvavan.app.features.changepassword.model.PasswordType
import com.cyvavan.app.features.changepassword.models.ChangePasswordRequest
import com.cyvavan.app.features.myprofile.list.form.FormButtonItem
import com.cyvavan.app.features.myprofile.list.form.FormInputItem
import kotlinx.coroutines.launch

/**
 * The old password, the new one and its repetition. Empty fields and a repetition that differs
 * are refused here; the backend checks the old password and the new one's length.
 */
class ChangePasswordViewModel(
    private val provider: IChangePasswordProvider,
    private val application: Application,
) : ViewModel() {

    /**
     * Loading carries no rows; Data carries the rows and an optional failure wrapped in Event, so
     * the screen reports it once even when the state is observed again.
     */
    sealed class State {
        object Loading : State()
        data class Data(val items: List<DisplayableItem>, val failure: Event<Failure>?) : State()
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val _changesSave = MutableLiveData<Event<Unit>>()
    val changesSave: LiveData<Event<Unit>> = _changesSave

    /**
     * Starts with an empty text for every PasswordType; the keys never change, so getValue never
     * throws.
     */
    private val passwords = PasswordType.values().associateWith { "" }.toMutableMap()

    init {
        // Without this first draw, state would hold no value until the first save.
        showForm(emptyMap(), null)
    }

    private fun showForm(errors: Map<PasswordType, String>, failure: Failure?) {
        // Each input's key is the enum name, so the edit callback maps it back with
        // PasswordType.valueOf; edits change only the map, never the rows, so typing does not
        // redraw the list.
        val items = PasswordType.values().map { type ->
            FormInputItem(
                key = type.name,
                hintId = hintOf(type),
                text = passwords.getValue(type),
                error = errors[type],
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
            ).also { it.action = { key, text -> passwords[PasswordType.valueOf(key)] = text } }
        } + FormButtonItem(R.string.change_password).also { it.action = ::save }
        _state.value = State.Data(items, failure?.let(::Event))
    }

    private fun hintOf(type: PasswordType) = when (type) {
        PasswordType.OLD -> R.string.change_password_old
        PasswordType.NEW -> R.string.change_password_new
        PasswordType.NEW_REPEATED -> R.string.change_password_repeat
    }

    private fun save() {
        // Every empty field gets the form_required text first.
        val errors = PasswordType.values().filter { passwords.getValue(it).isEmpty() }
            .associateWith { application.getString(R.string.form_required) }.toMutableMap()
        // The mismatch check is skipped when the repetition is empty, so that field shows required
        // instead; e.g. NEW "a", NEW_REPEATED "b" gives one mismatch error, while NEW empty and
        // NEW_REPEATED "x" gives required on NEW and mismatch on the repetition.
        if (PasswordType.NEW_REPEATED !in errors && passwords[PasswordType.NEW] != passwords[PasswordType.NEW_REPEATED]) {
            errors[PasswordType.NEW_REPEATED] = application.getString(R.string.change_password_mismatch)
        }
        // Any local error redraws the form and sends nothing.
        if (errors.isNotEmpty()) return showForm(errors, null)
        // Loading holds no rows, so the form is gone from the state until a response redraws it.
        _state.value = State.Loading
        viewModelScope.launch {
            val response = provider.changePassword(
                ChangePasswordRequest(
                    passwords.getValue(PasswordType.OLD),
                    passwords.getValue(PasswordType.NEW),
                    passwords.getValue(PasswordType.NEW_REPEATED),
                )
            )
            val data = response.data
            when {
                // Only a body whose status equals "success" counts; a missing body makes this
                // comparison false, and any other status falls to the refusal branch.
                data?.status == STATUS_SUCCESS -> {
                    // All three texts are cleared before the redraw, so the form comes back empty.
                    passwords.keys.forEach { passwords[it] = "" }
                    showForm(emptyMap(), null)
                    // Fired after the redraw; the screen consumes it once through Event.
                    _changesSave.value = Event(Unit)
                }
                // A refusal puts field errors under their inputs and turns the message, or
                // unknown_error when absent, into an HTTP-kind failure shown once.
                data != null -> showForm(
                    serverErrors(data.errors.orEmpty()),
                    Failure(Failure.Kind.HTTP, data.message ?: application.getString(R.string.unknown_error)),
                )
                else -> showForm(emptyMap(), response.failure)
            }
        }
    }

    /**
     * Only the oldPassword and newPassword keys are mapped; every other key is dropped, so
     * NEW_REPEATED never shows a server error.
     */
    private fun serverErrors(errors: Map<String, String>) = buildMap {
        errors["oldPassword"]?.let { put(PasswordType.OLD, it) }
        errors["newPassword"]?.let { put(PasswordType.NEW, it) }
    }

    /**
     * Builds this view model whatever class ViewModelProvider asks for, hence the unchecked cast.
     */
    class Factory(
        private val provider: IChangePasswordProvider,
        private val application: Application,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChangePasswordViewModel(provider, application) as T
    }

    companion object {
        private const val STATUS_SUCCESS = "success"
    }
}
