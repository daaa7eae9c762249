/*
 * Defines the three concrete steps of the personal data form on top of PersonDataFormFragment:
 * name, birth date, then address with country. Each step maps fields of the shared layout to view
 * model properties. Only the last step saves; the first two just navigate on. The country comes
 * from a separate picker screen and reaches the address step through the view model's country
 * LiveData. The save outcome comes back through saveState.
 */
package com.cyvavan.app.features.persondata

import android.view.View
import androidx.navigation.fragment.findNavController
import com.cyvavan.app.R
import com.google.android.material.textfield.TextInputLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Sets or clears the field's error and returns whether value holds non-space text, so "  " counts
 * as empty.
 */
private fun TextInputLayout.require(value: String, message: String): Boolean {
    error = if (value.isBlank()) message else null
    return value.isNotBlank()
}

/** First step: first and last name. */
class PersonDataNameFragment : PersonDataFormFragment() {
    override fun setupForm() {
        binding.titleTextView.setText(R.string.person_data_name_hint)
        binding.firstLayout.hint = getString(R.string.person_data_first_name)
        binding.secondLayout.hint = getString(R.string.person_data_last_name)
        // The shared layout's unused parts are hidden per step.
        binding.thirdLayout.visibility = View.GONE
        binding.countryButton.visibility = View.GONE
        binding.nextButton.setText(R.string.person_data_next)
        // Also fills right away, since loaded emits only after the load has ended.
        fillForm()
    }

    override fun fillForm() {
        fill(binding.firstInput, viewModel.firstName)
        fill(binding.secondInput, viewModel.lastName)
    }

    override fun storeForm() {
        viewModel.firstName = binding.firstInput.text?.toString().orEmpty()
        viewModel.lastName = binding.secondInput.text?.toString().orEmpty()
    }

    override fun validate(): Boolean {
        val required = getString(R.string.person_data_required)
        val first = binding.firstLayout.require(viewModel.firstName, required)
        // Both checks run before they are combined, so both fields get their error marks; an &&
        // chain would skip the second one.
        val last = binding.secondLayout.require(viewModel.lastName, required)
        return first && last
    }

    override fun onNext() {
        findNavController().navigate(R.id.action_personDataNameFragment_to_personDataBirthdateFragment)
    }
}

/** Second step: the date of birth, a past date written yyyy-MM-dd. */
class PersonDataBirthdateFragment : PersonDataFormFragment() {
    override fun setupForm() {
        binding.titleTextView.setText(R.string.person_data_birthdate_hint)
        binding.firstLayout.hint = getString(R.string.person_data_birthdate)
        binding.secondLayout.visibility = View.GONE
        binding.thirdLayout.visibility = View.GONE
        binding.countryButton.visibility = View.GONE
        binding.nextButton.setText(R.string.person_data_next)
        fillForm()
    }

    override fun fillForm() {
        fill(binding.firstInput, viewModel.birthDate)
    }

    override fun storeForm() {
        // Trimmed here because validate compares the exact text with the formatted date.
        viewModel.birthDate = binding.firstInput.text?.toString()?.trim().orEmpty()
    }

    override fun validate(): Boolean {
        // Strict parsing rejects out-of-range parts: "1990-02-30" throws ParseException, and so
        // does an empty string.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
        val date = try {
            format.parse(viewModel.birthDate)
        } catch (e: ParseException) {
            null
        }
        // parse reads only a prefix and accepts short parts, so the round trip is needed:
        // "1990-1-5" and "1990-01-05x" parse but do not format back to the input. A date that is
        // not before now fails the second test.
        val valid = date != null && date.before(Date()) && format.format(date) == viewModel.birthDate
        binding.firstLayout.error = if (valid) null else getString(R.string.person_data_invalid_date)
        return valid
    }

    override fun onNext() {
        findNavController().navigate(R.id.action_personDataBirthdateFragment_to_personDataAddressesFragment)
    }
}

/**
 * Last step: address, city, postal code and country; Save sends the data and goes on to payments.
 */
class PersonDataAddressesFragment : PersonDataFormFragment() {
    override fun setupForm() {
        binding.titleTextView.setText(R.string.person_data_address_hint)
        binding.firstLayout.hint = getString(R.string.person_data_address)
        binding.secondLayout.hint = getString(R.string.person_data_city)
        binding.thirdLayout.hint = getString(R.string.person_data_post_code)
        binding.nextButton.setText(R.string.person_data_save)
        binding.countryButton.setOnClickListener {
            // Stores first so the typed values are already in the view model when the picker
            // replaces this view.
            storeForm()
            findNavController().navigate(R.id.action_personDataAddressesFragment_to_personDataCountryFragment)
        }
        viewModel.country.observe(viewLifecycleOwner) {
            // A blank name shows the prompt; a chosen code clears the error that validate set on
            // the button.
            binding.countryButton.text = it.second.ifBlank { getString(R.string.person_data_choose_country) }
            if (it.first.isNotBlank()) binding.countryButton.error = null
        }
        // saveState has no value until save() runs, so this observer stays silent on a fresh
        // screen.
        viewModel.saveState.observe(viewLifecycleOwner) { render(it) }
        fillForm()
    }

    override fun fillForm() {
        fill(binding.firstInput, viewModel.address)
        fill(binding.secondInput, viewModel.city)
        fill(binding.thirdInput, viewModel.postCode)
    }

    override fun storeForm() {
        viewModel.address = binding.firstInput.text?.toString().orEmpty()
        viewModel.city = binding.secondInput.text?.toString().orEmpty()
        viewModel.postCode = binding.thirdInput.text?.toString().orEmpty()
    }

    override fun validate(): Boolean {
        val required = getString(R.string.person_data_required)
        val address = binding.firstLayout.require(viewModel.address, required)
        val city = binding.secondLayout.require(viewModel.city, required)
        val postCode = binding.thirdLayout.require(viewModel.postCode, required)
        // Checks the code, not the name; a missing value or a blank code fails.
        val country = !viewModel.country.value?.first.isNullOrBlank()
        binding.countryButton.error = if (country) null else required
        return address && city && postCode && country
    }

    override fun onNext() {
        // Only starts the request; render reacts to the result.
        viewModel.save()
    }

    private fun render(state: PersonDataViewModel.SaveState) {
        val saving = state is PersonDataViewModel.SaveState.Saving
        binding.progressBar.visibility = if (saving) View.VISIBLE else View.GONE
        // Disabled while saving so a second tap cannot send the data twice.
        binding.nextButton.isEnabled = !saving
        when (state) {
            is PersonDataViewModel.SaveState.Saved -> {
                binding.errorText.visibility = View.GONE
                paymentsRouter.startPaymentFlow(requireActivity())
                // Finishing the activity takes the form off the back stack once the payment flow
                // has started.
                requireActivity().finish()
            }

            is PersonDataViewModel.SaveState.Error -> {
                binding.errorText.visibility = View.VISIBLE
                // Joins the message and the field errors on separate lines, e.g. "Invalid data"
                // with {postCode=too short} becomes "Invalid data\npostCode: too short"; with
                // neither, the generic text shows.
                binding.errorText.text = (listOfNotNull(state.message) + state.errors.map { "${it.key}: ${it.value}" })
                    .joinToString("\n")
                    .ifEmpty { getString(R.string.unknown_error) }
            }

            else -> binding.errorText.visibility = View.GONE
        }
    }
}
