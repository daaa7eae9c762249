/*
 * Loads the profile and optional personal data once, on creation. It keeps every field's text in
 * one map keyed by backend field name and renders the form from that map whenever the state
 * changes. Input callbacks write into the map without re-rendering. Save validates, sends both
 * parts through the provider, then re-renders with field errors, a one-shot failure, or the saved
 * values. Personal-data rows appear only when the backend returned some personal data.
 */
package com.cyvavan.app.features.profiledetails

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
import com.cyvavan.app.features.myprofile.list.form.FormButtonItem
import com.cyvavan.app.features.myprofile.list.form.FormChoiceItem
import com.cyvavan.app.features.myprofile.list.form.FormInputItem
import com.cyvavan.app.features.persondata.api.services.PersonDataService
import com.cyvavan.app.features.profiledetails.api.provider.IProfileDetailsProvider
import com.cyvavan.app.features.profiledetails.models.ProfileDetails
import kotlinx.coroutines.launch

/**
 * The user's profile (name, e-mail, phone, language) and, for users who gave it, their personal
 * data (birth date and address) as one form, saved together.
 */
class ProfileDetailsViewModel(
    private val provider: IProfileDetailsProvider,
    private val languages: List<Pair<String, String>>,
    private val application: Application,
) : ViewModel() {

    /**
     * Loading covers both the first load and a save in progress; Data carries the rows and an
     * optional failure wrapped so it is shown once.
     */
    sealed class State {
        object Loading : State()
        data class Data(val items: List<DisplayableItem>, val failure: Event<Failure>?) : State()
    }

    /**
     * Starts in Loading, since the form is only known after the first request.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    /**
     * Set only after a save that came back with no field errors and no failure.
     */
    private val _changesSaved = MutableLiveData<Event<Unit>>()
    val changesSaved: LiveData<Event<Unit>> = _changesSaved

    /**
     * Current text of every field. It outlives form rebuilds, so typed text is kept when errors
     * are shown.
     */
    private val values = mutableMapOf<String, String>()
    /**
     * Null when the user has no personal data; then those rows are hidden and nothing personal is
     * saved. It is also the base for copy, so fields not on the form, such as country, are sent
     * back unchanged.
     */
    private var personData: PersonDataService.PersonData? = null

    init {
        // Runs once per view model instance, so rotation does not trigger a reload.
        viewModelScope.launch {
            val response = provider.profileDetails()
            // On failure data is null and the map stays empty, but the form is still shown,
            // together with the failure.
            response.data?.let { data ->
                val profile = data.profile
                values += mapOf(
                    FIRST_NAME to profile.firstName.orEmpty(),
                    LAST_NAME to profile.lastName.orEmpty(),
                    EMAIL to profile.email.orEmpty(),
                    PHONE to profile.phone.orEmpty(),
                    LANGUAGE to profile.language.orEmpty(),
                )
                // Only personal fields that are not on the profile enter the map; first and last
                // name come from the profile.
                personData = data.personData?.also { person ->
                    values += mapOf(
                        BIRTH_DATE to person.birthDate.orEmpty(),
                        ADDRESS to person.address.orEmpty(),
                        CITY to person.city.orEmpty(),
                        POST_CODE to person.postCode.orEmpty(),
                    )
                }
            }
            // Called even after a failure, so the screen always leaves Loading.
            showForm(emptyMap(), response.failure)
        }
    }

    /**
     * Rebuilds every row from values. Errors put a message under the matching key, and a failure
     * becomes a one-shot event.
     */
    private fun showForm(errors: Map<String, String>, failure: Failure?) {
        // Shared by all rows. It only stores text and never re-renders, so typing does not rebuild
        // the list.
        val onInput: (String, String) -> Unit = { key, text -> values[key] = text }
        // Each input row starts from the stored text, or empty, and shows the error for its key if
        // there is one.
        fun input(key: String, hintId: Int, inputType: Int = InputType.TYPE_CLASS_TEXT) =
            FormInputItem(key, hintId, values[key].orEmpty(), errors[key], inputType).also { it.action = onInput }
        // Profile rows come first. The language choice gets the offered code and name pairs and
        // the stored code.
        val items = mutableListOf<DisplayableItem>(
            input(FIRST_NAME, R.string.person_data_first_name),
            input(LAST_NAME, R.string.person_data_last_name),
            input(EMAIL, R.string.email, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            input(PHONE, R.string.form_phone, InputType.TYPE_CLASS_PHONE),
            FormChoiceItem(LANGUAGE, R.string.language, languages, values[LANGUAGE], errors[LANGUAGE]).also { it.action = onInput },
        )
        // This test uses personData, not the map, so a user without personal data never sees these
        // rows.
        if (personData != null) {
            items += listOf(
                input(BIRTH_DATE, R.string.person_data_birthdate),
                input(ADDRESS, R.string.person_data_address),
                input(CITY, R.string.person_data_city),
                input(POST_CODE, R.string.person_data_post_code),
            )
        }
        // The save button is always last. Its action reads values at click time, not at render
        // time.
        items += FormButtonItem(R.string.form_save).also { it.action = ::save }
        // Replacing the state with Data also ends a Loading set by save.
        _state.value = State.Data(items, failure?.let(::Event))
    }

    /**
     * Missing keys read as empty, and surrounding spaces are dropped before both the checks and
     * the request.
     */
    private fun value(key: String) = values[key].orEmpty().trim()

    /**
     * Example: a first name of "  " trims to empty, so required maps firstName to the required
     * text; the form re-renders with that error and no request is sent.
     */
    private fun save() {
        // Only first name and e-mail are required, and both get the same message.
        val required = listOf(FIRST_NAME, EMAIL).filter { value(it).isEmpty() }
            .associateWith { application.getString(R.string.form_required) }
        if (required.isNotEmpty()) return showForm(required, null)
        val profile = ProfileDetails(
            firstName = value(FIRST_NAME),
            lastName = value(LAST_NAME),
            email = value(EMAIL),
            // An emptied phone goes as an empty text, so the backend clears it.
            phone = value(PHONE),
            language = value(LANGUAGE).ifEmpty { null },
        )
        // Null when there is no personal data, which tells the provider to skip the second save.
        // Name fields are copied from the profile inputs so both records match.
        val person = personData?.copy(
            firstName = value(FIRST_NAME),
            lastName = value(LAST_NAME),
            birthDate = value(BIRTH_DATE),
            address = value(ADDRESS),
            city = value(CITY),
            postCode = value(POST_CODE),
        )
        // The form gives way to Loading until the answer arrives.
        _state.value = State.Loading
        viewModelScope.launch {
            val response = provider.updateProfileDetails(profile, person)
            // data is the field-error map: null on a failure, empty on success.
            val errors = response.data
            when {
                // A failure keeps the typed values and shows the failure once.
                errors == null -> showForm(emptyMap(), response.failure)
                // Field errors such as {"email": message} re-render the form with that message
                // under the e-mail row.
                errors.isNotEmpty() -> showForm(errors, null)
                else -> {
                    // The saved copy becomes the base for the next save.
                    personData = person
                    showForm(emptyMap(), null)
                    _changesSaved.value = Event(Unit)
                }
            }
        }
    }

    /**
     * Gives every view model it creates the same provider, languages and application; the
     * requested class is not checked.
     */
    class Factory(
        private val provider: IProfileDetailsProvider,
        private val languages: List<Pair<String, String>>,
        private val application: Application,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileDetailsViewModel(provider, languages, application) as T
    }

    companion object {
        // The backend's field names, so its errors land under the right field.
        private const val FIRST_NAME = "firstName"
        private const val LAST_NAME = "lastName"
        private const val EMAIL = "email"
        private const val PHONE = "phone"
        private const val LANGUAGE = "language"
        private const val BIRTH_DATE = "birthDate"
        private const val ADDRESS = "address"
        private const val CITY = "city"
        private const val POST_CODE = "postCode"
    }
}
