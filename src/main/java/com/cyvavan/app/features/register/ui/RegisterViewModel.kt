/*
 * Keeps the registration form, checks it locally and sends it through RegisterRepository. The
 * fragments call an update method as each field changes, and each call clears that field's error.
 * registerClicked() validates, builds the request and posts one of the State values, while field
 * errors from the local check or from the backend go to errors. prefillData() may fill the names,
 * e-mail and social link before the form is shown.
 */
package com.cyvavan.app.features.register.ui

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.SocialSignInType
import app.time.EmailValidator
import com.cyvavan.app.R
import com.cyvavan.app.features.register.api.repository.RegisterRepository
import com.cyvavan.app.features.register.models.RegisterRequest
import com.cyvavan.app.features.register.models.UserKind
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds the registration form for the whole register graph: the form fragment writes the typed
 * values here, the country and language fragments the picked pairs (code, display name).
 */
class RegisterViewModel constructor(
    private val registerRepository: RegisterRepository,
) : ViewModel() {

    /**
     * Starts at PRIVATE and is only ever set to a non-null kind, so it is never null when the
     * request is built.
     */
    private val _userKind = MutableLiveData(UserKind.PRIVATE)
    val userKind: LiveData<UserKind> = _userKind

    /**
     * Plain properties rather than LiveData: the inputs write them on every change and read them
     * back only when a view is rebuilt.
     */
    var firstName: String = ""
        private set
    var lastName: String = ""
        private set
    var email: String = ""
        private set
    var companyName: String = ""
        private set

    /**
     * Set to null at first (not left unset), so observers build the lists once with no selection.
     */
    private val _country = MutableLiveData<Pair<String, String>?>(null)
    val country: LiveData<Pair<String, String>?> = _country

    private val _language = MutableLiveData<Pair<String, String>?>(null)
    val language: LiveData<Pair<String, String>?> = _language

    /**
     * The error of each field that failed the last check, or that the backend refused.
     */
    private val _errors = MutableLiveData<Map<Field, FieldError>>(emptyMap())
    val errors: LiveData<Map<Field, FieldError>> = _errors

    private val _state = MutableLiveData<State>(State.Idle)
    val state: LiveData<State> = _state

    /**
     * The social account the prefill came from; the backend links the new account to it.
     */
    var socialService: SocialSignInType? = null
        private set
    /**
     * Sent unchanged with the request, even when the service was not recognised and socialService
     * is null.
     */
    private var socialToken: String? = null

    /**
     * Reads the data a social sign-in returned for an unknown user, a JSON object with any of
     * service, token, firstName, lastName, email. Anything else leaves the form as it is.
     */
    fun prefillData(registerData: String) {
        // Malformed JSON returns before anything changes, so the form keeps its values.
        val json = runCatching { JSONObject(registerData) }.getOrNull() ?: return
        json.text("firstName")?.let { firstName = it }
        json.text("lastName")?.let { lastName = it }
        json.text("email")?.let { email = it }
        // A service SocialSignInType does not recognise gives null; a missing service key leaves
        // any earlier value in place.
        json.text("service")?.let { service ->
            socialService = SocialSignInType.fromRawValue(service).takeIf { it != SocialSignInType.UNKNOWN__ }
        }
        // Unlike the fields above, the token is always overwritten, so JSON without a token clears
        // an earlier one.
        socialToken = json.text("token")
    }

    fun updateUserKind(userKind: UserKind) {
        _userKind.value = userKind
        // A company error applies only to business accounts, so any switch of kind drops it.
        clearError(Field.COMPANY_NAME)
    }

    fun updateFirstName(firstName: String) {
        this.firstName = firstName
        clearError(Field.FIRST_NAME)
    }

    fun updateLastName(lastName: String) {
        this.lastName = lastName
        clearError(Field.LAST_NAME)
    }

    fun updateEmail(email: String) {
        this.email = email
        clearError(Field.EMAIL)
    }

    fun updateCompanyName(companyName: String) {
        this.companyName = companyName
        clearError(Field.COMPANY_NAME)
    }

    fun updateCountry(country: Pair<String, String>) {
        _country.value = country
        clearError(Field.COUNTRY)
    }

    fun updateLanguage(language: Pair<String, String>) {
        _language.value = language
        clearError(Field.LANGUAGE)
    }

    fun registerClicked() {
        // A second tap while a request is running is ignored.
        if (_state.value == State.Loading) return
        val errors = validate()
        // Errors are replaced, not merged, so fields that now pass lose their old messages.
        _errors.value = errors
        if (errors.isNotEmpty()) return

        // Loading is set before the coroutine starts, so the guard above holds from here on.
        _state.value = State.Loading
        // validate() has just checked that country and language are set, which the !! reads rely
        // on; for a private account companyName is sent as null even if text was typed.
        val request = RegisterRequest(
            kind = userKind.value!!.value,
            firstName = firstName.trim(),
            lastName = lastName.trim(),
            email = email.trim(),
            companyName = companyName.trim().takeIf { userKind.value == UserKind.BUSINESS },
            country = country.value!!.first,
            language = language.value!!.first,
            socialService = socialService?.rawValue,
            socialToken = socialToken,
        )
        viewModelScope.launch {
            registerRepository.register(request).let {
                val data = it.data
                // Cases are tried in order: success, then field errors the backend named, then its
                // message, then the failure of the call. Example: errors {"email": "taken",
                // "phone": "bad"} puts only the email message on the form, since phone has no
                // Field; errors with only unknown keys fall through to message.
                when {
                    data?.status == REGISTER_SUCCESS ->
                        _state.postValue(State.Registered(data.apiKey, data.userId, socialService))
                    data?.errors.orEmpty().keys.any { key -> Field.byKey(key) != null } -> {
                        // The backend refused fields of the form: each message goes under its field.
                        _errors.postValue(data!!.errors!!.mapNotNull { (key, message) ->
                            Field.byKey(key)?.let { field -> field to FieldError(R.string.register_error_message, message) }
                        }.toMap())
                        // Idle lets the user correct the fields and tap again, which the loading
                        // guard would otherwise block.
                        _state.postValue(State.Idle)
                    }
                    // A refusal with no known field errors shows the backend message; failing
                    // that, the failure's message, which may itself be null.
                    data?.message != null -> _state.postValue(State.Error(data.message))
                    else -> _state.postValue(State.Error(it.failure?.message))
                }
            }
        }
    }

    /**
     * Every field is required (the company name for business accounts only), and the e-mail must
     * pass EmailValidator.
     */
    private fun validate(): Map<Field, FieldError> {
        // A linked map keeps the fields in form order.
        val errors = linkedMapOf<Field, FieldError>()
        val required = FieldError(R.string.register_error_required)
        if (firstName.isBlank()) errors[Field.FIRST_NAME] = required
        if (lastName.isBlank()) errors[Field.LAST_NAME] = required
        if (email.isBlank()) {
            errors[Field.EMAIL] = required
        } else if (!EmailValidator.isValid(email.trim())) {
            errors[Field.EMAIL] = FieldError(R.string.register_error_email)
        }
        if (userKind.value == UserKind.BUSINESS && companyName.isBlank()) {
            errors[Field.COMPANY_NAME] = required
        }
        if (country.value == null) errors[Field.COUNTRY] = required
        if (language.value == null) errors[Field.LANGUAGE] = required
        return errors
    }

    private fun clearError(field: Field) {
        // Assigns only when the field had an error, so observers are not notified on every
        // keystroke.
        val errors = _errors.value.orEmpty()
        if (field in errors) _errors.value = errors - field
    }

    private fun JSONObject.text(name: String): String? =
        optString(name).takeIf { has(name) && !isNull(name) && it.isNotBlank() }

    /**
     * A message from the backend, else the text of textId.
     */
    data class FieldError(@StringRes val textId: Int, val message: String? = null)

    /**
     * key is compared with the keys of the backend's errors map in byKey.
     */
    enum class Field(val key: String) {
        FIRST_NAME("firstName"),
        LAST_NAME("lastName"),
        EMAIL("email"),
        COMPANY_NAME("companyName"),
        COUNTRY("country"),
        LANGUAGE("language");

        companion object {
            /**
             * An unknown key gives null, which registerClicked uses to drop errors it cannot place
             * under a field.
             */
            fun byKey(key: String): Field? = values().find { it.key == key }
        }
    }

    /**
     * States of the form while registering
     */
    sealed class State {
        object Idle : State()
        object Loading : State()
        /**
         * apiKey and userId are null unless the backend logged the account in; socialService is
         * the one taken from the prefill.
         */
        data class Registered(
            val apiKey: String?,
            val userId: String?,
            val socialService: SocialSignInType?,
        ) : State()
        /**
         * A null message means neither the backend nor the failure gave text; the fragment then
         * shows a generic one.
         */
        data class Error(val message: String?) : State()
    }

    class Factory(
        private val registerRepository: RegisterRepository,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Whatever class is asked for, a RegisterViewModel is returned; RegisterModule only asks
         * for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RegisterViewModel(registerRepository) as T
    }

    companion object {
        /**
         * Compared with RegisterResponse.status; any other status is handled as a refusal.
         */
        private const val REGISTER_SUCCESS = "success"
    }
}
