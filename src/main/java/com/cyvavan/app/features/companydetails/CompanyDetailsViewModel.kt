/*
 * Loads the company details once at construction, keeps the editable texts in a map keyed by the
 * backend's field names, and rebuilds the whole row list from that map on every showForm. Edits
 * only write to the map; save trims, checks four required fields, posts all eleven values and
 * redraws from the stored copy the backend returns. Backend field errors use the same keys as the
 * map, so they land under their inputs with no translation.
 */
package com.cyvavan.app.features.companydetails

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
import com.cyvavan.app.features.companydetails.api.providers.ICompanyDetailsProvider
import com.cyvavan.app.features.companydetails.api.providers.ICompanyDetailsProvider.ErrorType
import com.cyvavan.app.features.companydetails.models.CompanyDetails
import com.cyvavan.app.features.myprofile.list.form.FormButtonItem
import com.cyvavan.app.features.myprofile.list.form.FormChoiceItem
import com.cyvavan.app.features.myprofile.list.form.FormInputItem
import kotlinx.coroutines.launch

/**
 * The company's details as a form: loaded from the backend, edited field by field, saved at once.
 * Fields the backend refuses show its message under them.
 */
class CompanyDetailsViewModel(
    private val provider: ICompanyDetailsProvider,
    private val countries: List<Pair<String, String>>,
    private val languages: List<Pair<String, String>>,
    private val application: Application,
) : ViewModel() {

    /**
     * Loading holds no rows; a failure in Data is wrapped in Event so the screen shows it only
     * once.
     */
    sealed class State {
        object Loading : State()
        data class Data(val items: List<DisplayableItem>, val failure: Event<Failure>?) : State()
    }

    /**
     * Starts as Loading because the first rows appear only after the initial fetch.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    private val _changesSave = MutableLiveData<Event<Unit>>()
    val changesSave: LiveData<Event<Unit>> = _changesSave

    /** The form's values by ErrorType value (the backend's field keys). */
    private val values = mutableMapOf<String, String>()

    init {
        // Runs once per view model; when the load fails, fill is skipped and the form still
        // appears with empty fields plus the failure.
        viewModelScope.launch {
            val response = provider.companyDetails()
            response.data?.let(::fill)
            showForm(emptyMap(), response.failure)
        }
    }

    /**
     * Replaces every value; nullable optional fields become empty texts, so showForm and save see
     * the same text whether the backend sent null or an empty string.
     */
    private fun fill(details: CompanyDetails) {
        values.clear()
        values += mapOf(
            ErrorType.NAME.value to details.name,
            ErrorType.EMAIL.value to details.email,
            ErrorType.PHONE.value to details.phone_nr.orEmpty(),
            ErrorType.COUNTRY_ISO.value to details.country_iso,
            ErrorType.LANGUAGE.value to details.language,
            ErrorType.INVOICE_EMAILS.value to details.invoice_emails.orEmpty(),
            ErrorType.REGISTRATION_NUMBER.value to details.reg_number.orEmpty(),
            ErrorType.VAT_NUMBER.value to details.vat_number.orEmpty(),
            ErrorType.BANK.value to details.bank.orEmpty(),
            ErrorType.BANK_ACCOUNT.value to details.account.orEmpty(),
            ErrorType.LEGAL_ADDRESS.value to details.address.orEmpty(),
        )
    }

    private fun showForm(errors: Map<String, String>, failure: Failure?) {
        // One callback shared by every row: it stores the edited text under the row's key and
        // never redraws.
        val onInput: (String, String) -> Unit = { key, text -> values[key] = text }
        // Text and error are both looked up by the ErrorType value, so an error whose key matches
        // a field shows under it and errors with unknown keys show nowhere.
        fun input(type: ErrorType, hintId: Int, inputType: Int = InputType.TYPE_CLASS_TEXT) =
            FormInputItem(type.value, hintId, values[type.value].orEmpty(), errors[type.value], inputType)
                .also { it.action = onInput }
        // A choice gets values[...] without orEmpty, so it shows no selection when the map lacks
        // the key, e.g. after a failed load.
        fun choice(type: ErrorType, hintId: Int, options: List<Pair<String, String>>) =
            FormChoiceItem(type.value, hintId, options, values[type.value], errors[type.value]).also { it.action = onInput }
        val email = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // The list order fixes the row order, with the save button as the last row.
        val items = listOf(
            input(ErrorType.NAME, R.string.company_name_hint),
            input(ErrorType.EMAIL, R.string.email, email),
            input(ErrorType.PHONE, R.string.form_phone, InputType.TYPE_CLASS_PHONE),
            choice(ErrorType.COUNTRY_ISO, R.string.form_country, countries),
            choice(ErrorType.LANGUAGE, R.string.language, languages),
            input(ErrorType.INVOICE_EMAILS, R.string.invoice_emails, email),
            input(ErrorType.REGISTRATION_NUMBER, R.string.registration_number),
            input(ErrorType.VAT_NUMBER, R.string.vat_number),
            input(ErrorType.BANK, R.string.form_bank),
            input(ErrorType.BANK_ACCOUNT, R.string.bank_account),
            input(ErrorType.LEGAL_ADDRESS, R.string.legal_address),
            FormButtonItem(R.string.form_save).also { it.action = ::save },
        )
        _state.value = State.Data(items, failure?.let(::Event))
    }

    private fun save() {
        // Every value is trimmed before the check and the send, so a field holding only spaces
        // counts as empty.
        fun value(type: ErrorType) = values[type.value].orEmpty().trim()
        // Only name, email, country and language are required; e.g. an emptied email gives one
        // form_required error under it, and nothing is sent.
        val required = listOf(ErrorType.NAME, ErrorType.EMAIL, ErrorType.COUNTRY_ISO, ErrorType.LANGUAGE)
            .filter { value(it).isEmpty() }
            .associate { it.value to application.getString(R.string.form_required) }
        // The map keeps the user's untrimmed texts, so the redrawn form shows them as typed.
        if (required.isNotEmpty()) return showForm(required, null)
        // An emptied field goes as an empty text, so the backend clears it.
        val details = CompanyDetails(
            name = value(ErrorType.NAME),
            email = value(ErrorType.EMAIL),
            phone_nr = value(ErrorType.PHONE),
            country_iso = value(ErrorType.COUNTRY_ISO),
            language = value(ErrorType.LANGUAGE),
            invoice_emails = value(ErrorType.INVOICE_EMAILS),
            reg_number = value(ErrorType.REGISTRATION_NUMBER),
            vat_number = value(ErrorType.VAT_NUMBER),
            bank = value(ErrorType.BANK),
            account = value(ErrorType.BANK_ACCOUNT),
            address = value(ErrorType.LEGAL_ADDRESS),
        )
        // Loading replaces the rows until a response redraws them.
        _state.value = State.Loading
        viewModelScope.launch {
            val response = provider.updateCompanyDetails(details)
            val data = response.data
            when {
                data?.status == STATUS_SUCCESS -> {
                    // The stored copy replaces the typed texts, so the form shows the trimmed
                    // values; without data the untrimmed texts stay.
                    data.data?.let(::fill)
                    showForm(emptyMap(), null)
                    // Signals the saved change once, after the redraw.
                    _changesSave.value = Event(Unit)
                }
                // data.errors goes to showForm unchanged because its keys are the same field keys
                // the map uses; the message falls back to unknown_error and becomes an HTTP-kind
                // failure.
                data != null -> showForm(
                    data.errors.orEmpty(),
                    Failure(Failure.Kind.HTTP, data.message ?: application.getString(R.string.unknown_error)),
                )
                else -> showForm(emptyMap(), response.failure)
            }
        }
    }

    /**
     * Hands the same lists to every view model it creates; the class argument is ignored, hence
     * the unchecked cast.
     */
    class Factory(
        private val provider: ICompanyDetailsProvider,
        private val countries: List<Pair<String, String>>,
        private val languages: List<Pair<String, String>>,
        private val application: Application,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CompanyDetailsViewModel(provider, countries, languages, application) as T
    }

    companion object {
        private const val STATUS_SUCCESS = "success"
    }
}
