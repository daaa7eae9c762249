/*
 * Fetches contact details once per view model instance and publishes them, with a loading flag, as
 * LiveData for the info screen. Loading is set to true before the request starts, and both values
 * are posted when the coroutine finishes.
 */
package com.cyvavan.app.features.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cyvavan.app.features.info.api.ContactInfoRepository
import com.cyvavan.app.features.info.api.Contacts
import kotlinx.coroutines.launch
import user.prefs.UserPreferences

class InfoViewModel(
    private val infoRepository: ContactInfoRepository,
    private val userPreferences: UserPreferences,
) : ViewModel() {
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _contacts = MutableLiveData<Contacts>()
    val contacts: LiveData<Contacts> = _contacts

    init {
        _isLoading.value = true
        viewModelScope.launch {
            // Without data from the server, the default contact address is shown
            val response = infoRepository.getContacts(userPreferences.getApiKey(), "com.cyvavan.app").data
                ?: Contacts(1, null, "info@company.example")
            // Contacts are posted before loading turns false, so the content view is filled in the
            // same order it becomes visible.
            _contacts.postValue(response)
            _isLoading.postValue(false)
        }
    }

    class Factory(
        private val infoRepository: ContactInfoRepository,
        private val userPreferences: UserPreferences,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds an InfoViewModel whatever class is requested, so the unchecked cast holds
            // only when InfoViewModel is the class asked for.
            return InfoViewModel(infoRepository, userPreferences) as T
        }
    }
}
