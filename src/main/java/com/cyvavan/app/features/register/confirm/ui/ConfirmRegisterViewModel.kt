/*
 * Drives the screen that finishes a registration identified by a hash. On creation it reports
 * LoggedIn when stored preferences already hold an API key; otherwise it fetches the name and
 * email tied to the hash and moves from Loading to Idle or Error. The password and confirmation
 * fields feed a mediator that enables the register button only when both are non-empty and equal.
 * registerClicked sends both values with the hash and maps the response to Success, field errors
 * with Idle, or Error.
 */
package com.cyvavan.app.features.register.confirm.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cyvavan.app.core.CoreViewModel
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.features.register.confirm.api.repository.ConfirmRepository
import com.cyvavan.app.features.register.confirm.models.SetPasswordResponse
import kotlinx.coroutines.launch
import user.prefs.UserPreferences

class ConfirmRegisterViewModel constructor(
    userPreferences: UserPreferences,
    private val confirmRepository: ConfirmRepository,
    private val hash: String,
) : CoreViewModel() {

    private val _fullName = MutableLiveData<String?>(null)
    val fullName: LiveData<String?> = _fullName

    private val _email = MutableLiveData<String?>(null)
    val email: LiveData<String?> = _email

    private val _password = MutableLiveData<String?>(null)
    val password: LiveData<String?> = _password

    private val _errorPassword = MutableLiveData<String?>(null)
    val errorPassword: LiveData<String?> = _errorPassword

    private val _confirmPassword = MutableLiveData<String?>(null)
    val confirmPassword: LiveData<String?> = _confirmPassword

    private val _errorConfirmPassword = MutableLiveData<String?>(null)
    val errorConfirmPassword: LiveData<String?> = _errorConfirmPassword

    private val _state: MutableLiveData<State> = MutableLiveData(State.Loading)
    val state: LiveData<State> = _state

    /**
     * Starts false so the button is disabled before any input arrives.
     */
    private val _isRegisterButtonEnabled = MediatorLiveData<Boolean>().apply { value = false }
    val isRegisterButtonEnabled: LiveData<Boolean> = _isRegisterButtonEnabled

    init {
        if (userPreferences.hasApiKey()) {
            _state.value = State.LoggedIn
        } else {
            // Sources are attached only on this path, so in the LoggedIn state the button value
            // stays false.
            addMediatorSources()
            viewModelScope.launch { loadConfirmData() }
        }
    }

    private fun addMediatorSources() {
        // Every change to either field recomputes the flag, while the mediator has an active
        // observer.
        _isRegisterButtonEnabled.addSource(password) {
            _isRegisterButtonEnabled.value = isInformationValid()
        }
        _isRegisterButtonEnabled.addSource(confirmPassword) {
            _isRegisterButtonEnabled.value = isInformationValid()
        }
    }

    /**
     * Runs before the request so earlier field errors disappear while the new attempt is in
     * flight.
     */
    private fun clearErrors() {
        _errorPassword.postValue(null)
        _errorConfirmPassword.postValue(null)
    }

    /**
     * A server message is shown under both fields and the state returns to Idle so the user can
     * edit and retry; without a message the generic error is shown instead.
     */
    private fun handleErrorStatus(data: SetPasswordResponse) {
        data.message?.let {
            _errorPassword.postValue(it)
            _errorConfirmPassword.postValue(it)
            _state.postValue(State.Idle)
        } ?: _state.postValue(State.Error(FALLBACK_FAILURE))
    }

    /**
     * A status that matches neither constant posts nothing, so the state remains Loading.
     */
    private fun handleStatus(status: String, data: SetPasswordResponse) {
        if (status == CONFIRM_SUCCESS) handleSuccessStatus(data)
        else if (status == CONFIRM_FAILURE) handleErrorStatus(data)
    }

    /**
     * A success response counts only when it carries a userType; a null userType becomes the
     * generic error.
     */
    private fun handleSuccessStatus(data: SetPasswordResponse) {
        data.userType?.let { _state.postValue(State.Success) }
            ?: _state.postValue(State.Error(FALLBACK_FAILURE))
    }

    /**
     * Example: "abc" and "abc" gives true; "abc" and "" gives false; "abc" and "abd" gives false.
     */
    private fun isInformationValid(): Boolean {
        return !password.value.isNullOrEmpty() &&
                !confirmPassword.value.isNullOrEmpty() &&
                (password.value == confirmPassword.value)
    }

    /**
     * Checks run in order: payload data, then a server message, then a transport failure, then the
     * generic error, so the first matching case wins.
     */
    private suspend fun loadConfirmData() {
        confirmRepository.confirmData(hash).let {
            when {
                it.data?.data != null -> {
                    _fullName.postValue(it.data?.data?.name)
                    _email.postValue(it.data?.data?.email)
                    _state.postValue(State.Idle)
                }
                it.data?.message != null -> {
                    _state.postValue(State.Error(Failure(Failure.Kind.UNEXPECTED, it.data?.message)))
                }
                it.failure != null -> {
                    _state.postValue(State.Error(it.failure!!))
                }
                else -> {
                    _state.postValue(State.Error(FALLBACK_FAILURE))
                }
            }
        }
    }

    fun registerClicked() {
        // Set synchronously so the UI shows Loading before the coroutine starts the request.
        _state.value = State.Loading
        viewModelScope.launch {
            clearErrors()
            // Reads the current field values; the non-null assertions throw if either field was
            // never set.
            confirmRepository.setPassword(password.value!!, confirmPassword.value!!, hash).let {
                when {
                    // A response with a status is handled before any failure it also carries.
                    it.data?.status != null ->
                        handleStatus(it.data?.status!!, it.data!!)
                    it.failure != null ->
                        _state.postValue(State.Error(it.failure!!))
                    else ->
                        _state.postValue(State.Error(FALLBACK_FAILURE))
                }
            }
        }
    }

    fun updateConfirmPassword(confirmPassword: String) {
        _confirmPassword.value = confirmPassword
    }

    fun updatePassword(password: String) {
        _password.value = password
    }

    /**
     * States exposed to the UI while confirming the registration
     */
    sealed class State {
        object LoggedIn : State()
        object Idle : State()
        object Loading : State()
        object Success : State()
        data class Error(val failure: Failure) : State()
    }

    class Factory(
        private val userPreferences: UserPreferences,
        private val confirmRepository: ConfirmRepository,
        private val hash: String
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and casts unchecked, so a request for any other class fails at its
         * use.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ConfirmRegisterViewModel(userPreferences, confirmRepository, hash) as T
    }

    companion object {
        /**
         * Compared to the response status with exact, case-sensitive equality.
         */
        private const val CONFIRM_SUCCESS = "success"
        private const val CONFIRM_FAILURE = "failed"

        /**
         * Created once on first use and shared by every Error that falls back to it.
         */
        private val FALLBACK_FAILURE by lazy {
            Failure(Failure.Kind.UNEXPECTED, "Unexpected error occurred, please try again later")
        }
    }
}
