/*
 * Holds the personal data while the steps come and go: text fields as plain properties, and the
 * country, load result and save progress as LiveData. Construction sets the country from the
 * stored preference and starts loading saved data in viewModelScope. save() snapshots and trims
 * the properties and sends them. On success it records in UserPreferences that personal data
 * exists before publishing Saved.
 */
package com.cyvavan.app.features.persondata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.time.DependencyContainer
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository
import com.cyvavan.app.features.persondata.api.services.PersonDataService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import user.prefs.UserPreferences
import java.util.Locale

/**
 * The personal data entered over the name, birth date and address steps. Data saved before is
 * loaded into the empty fields; save() sends everything at once.
 */
class PersonDataViewModel(
    private val repository: PersonDataRepository,
    private val userPreferences: UserPreferences,
) : ViewModel() {

    /**
     * Each save() call publishes Saving, then exactly one of Saved or Error; Error keeps the
     * server's message and per-field errors.
     */
    sealed class SaveState {
        object Saving : SaveState()
        object Saved : SaveState()
        data class Error(val message: String?, val errors: Map<String, String>) : SaveState()
    }

    var firstName = ""
    var lastName = ""
    /** yyyy-MM-dd */
    var birthDate = ""
    var address = ""
    var city = ""
    var postCode = ""

    /**
     * Set in init, so it has a value from the start.
     */
    private val _country = MutableLiveData<Pair<String, String>>()
    /** Code and name of the chosen country. */
    val country: LiveData<Pair<String, String>> = _country

    private val _loaded = MutableLiveData<Boolean>()
    /** True once saved data has been loaded into the fields. */
    val loaded: LiveData<Boolean> = _loaded

    private val _saveState = MutableLiveData<SaveState>()
    val saveState: LiveData<SaveState> = _saveState

    init {
        // Falls back to the device locale's country when nothing is stored; countryOf turns the
        // code into a code and name pair.
        _country.value = countryOf(userPreferences.getString(KEY_COUNTRY_ALPHA_CODE, Locale.getDefault().country))
        load()
    }

    fun updateCountry(country: Pair<String, String>) {
        _country.value = country
    }

    private fun load() {
        viewModelScope.launch {
            val saved = try {
                repository.getPersonData(userPreferences.getApiKey())
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope still stops the coroutine instead of
                // landing in the catch below.
                throw e
            } catch (e: Exception) {
                // Nothing to prefill; the user enters everything.
                _loaded.value = false
                return@launch
            }
            // Only empty fields take the saved value, so anything typed before the load ended
            // wins.
            if (firstName.isEmpty()) firstName = saved.firstName.orEmpty()
            if (lastName.isEmpty()) lastName = saved.lastName.orEmpty()
            if (birthDate.isEmpty()) birthDate = saved.birthDate.orEmpty()
            if (address.isEmpty()) address = saved.address.orEmpty()
            if (city.isEmpty()) city = saved.city.orEmpty()
            if (postCode.isEmpty()) postCode = saved.postCode.orEmpty()
            // A non-blank saved country replaces the one taken from preferences.
            saved.country?.takeIf { it.isNotBlank() }?.let { _country.value = countryOf(it) }
            // The fragments refill their fields on this; the failure path sets false instead,
            // which also triggers fillForm with the values so far.
            _loaded.value = true
        }
    }

    fun save() {
        // Set before the request starts so the button is disabled at once.
        _saveState.value = SaveState.Saving
        // Copied now, so edits made after this call do not change what is sent.
        val data = PersonDataService.PersonData(
            firstName = firstName.trim(),
            lastName = lastName.trim(),
            birthDate = birthDate.trim(),
            country = country.value?.first,
            city = city.trim(),
            address = address.trim(),
            postCode = postCode.trim(),
        )
        viewModelScope.launch {
            val response = try {
                repository.savePersonData(userPreferences.getApiKey(), data)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _saveState.value = SaveState.Error(e.getFailure().message, emptyMap())
                return@launch
            }
            // Only the exact status "success" counts; any other status becomes an Error with the
            // server's message and field errors.
            if (response.status == "success") {
                // The payment flow reads this before the next status update.
                userPreferences.setHasPersonalData(true)
                _saveState.value = SaveState.Saved
            } else {
                _saveState.value = SaveState.Error(response.message, response.errors.orEmpty())
            }
        }
    }

    /**
     * Looks the code up in the country list, ignoring case; an unknown code is used as its own
     * name, e.g. "xx" gives ("xx", "xx").
     */
    private fun countryOf(code: String): Pair<String, String> =
        DependencyContainer.ProfileDetailsDependencies.getCountries().firstOrNull { it.first.equals(code, ignoreCase = true) }
            ?: (code to code)

    /**
     * Ignores modelClass and always builds a PersonDataViewModel, so it fits only requests for
     * that class.
     */
    class Factory(
        private val repository: PersonDataRepository,
        private val userPreferences: UserPreferences,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PersonDataViewModel(repository, userPreferences) as T
    }

    companion object {
        /** Where UserPreferences keeps the country of the last user status. */
        private const val KEY_COUNTRY_ALPHA_CODE = "country_alpha_code"
    }
}
