/*
 * Holds the company payments screen state. On creation it requests a company auth token with the
 * stored API key, then exposes the returned URL and a Success, Loading or Error state as LiveData.
 */
package com.cyvavan.app.features.payments.companypayments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.features.payments.companypayments.api.repository.CompanyPaymentsRepository
import kotlinx.coroutines.launch
import user.prefs.UserPreferences

class CompanyPaymentsViewModel(private val companyPaymentsRepository: CompanyPaymentsRepository,
                               private val userPreferences: UserPreferences) : ViewModel() {

  /**
   * Starts false, and only shouldUpdateDashboard changes it here, setting it to true; nothing in
   * this class resets it.
   */
  var updateDashboardActivity = false

  private val _state = MutableLiveData<State>()
  val state: LiveData<State> = _state

  private val _authUrl = MutableLiveData<String>()
  val authUrl: LiveData<String> = _authUrl

  init {
    getAuthLink()
  }

  sealed class State {
    object Success : State()
    object Loading : State()
    data class Error(val failure: Failure) : State()
  }

  private fun getAuthLink() {
    viewModelScope.launch {
      val companyAuthTokenResponse = companyPaymentsRepository.getCompanyAuthToken(userPreferences.getApiKey())

      // If the response has neither a URL nor a failure, nothing is posted and observers keep the
      // last state.
      companyAuthTokenResponse.data?.url?.let {
        updateAuthUrl(it)
        _state.postValue(State.Success)
      }

      companyAuthTokenResponse.failure?.let {
        _state.postValue(State.Error(it))
      }
    }
  }

  fun shouldUpdateDashboard() {
    updateDashboardActivity = true
  }

  fun showLoading() {
    // This uses value rather than postValue, so it must run on the main thread; a result posted
    // later replaces Loading.
    _state.value = State.Loading
  }

  fun updateAuthUrl(url: String) {
    _authUrl.postValue(url)
  }

  class Factory(private val companyPaymentsRepository: CompanyPaymentsRepository,
                private val userPreferences: UserPreferences
  ) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return CompanyPaymentsViewModel(
          companyPaymentsRepository,
          userPreferences
      ) as T
    }
  }
}
