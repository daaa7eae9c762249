/*
 * Fills the dialog from the Violation in its arguments, formatting its start in the saved time
 * zone, and lets the user's role decide which comment field is editable. Save sends both comment
 * texts, with the violation's hash id and the API key, through a coroutine Retrofit service. A
 * null failure dismisses the dialog. If its grandparent fragment is an ActivitiesFragment, that
 * fragment's ActivityGraphViewModel reloads first. Any failure keeps the dialog open with a
 * connectivity or generic message.
 */
package com.cyvavan.app.ui.violation.detail

import activities.ActivitiesFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.ViolationDetailBinding
import app.time.TimeFormatter
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.api.ViolationCommentService
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.models.activitygraph.Violation
import kotlinx.coroutines.launch
import user.prefs.UserPreferences
import viewmodel.ActivityGraphViewModel
import java.util.concurrent.TimeUnit

/**
 * A violation with its driver's and manager's comments. A driver edits the driver comment, company
 * staff the manager comment; saving sends both and, inside the activities tab, reloads its days.
 */
class ViolationDetailDialog : DialogFragment() {

    private var _binding: ViolationDetailBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Read once, when the dialog is constructed.
     */
    private val userPreferences = App.instance.userPreferencesComponent.userPreferences()

    /**
     * Read from the "violation" key that ActivityGraphDirections.toViolationDetail fills. A
     * missing or different value fails the cast on first use.
     */
    @Suppress("DEPRECATION")
    private val violation: Violation by lazy { requireArguments().getSerializable("violation") as Violation }

    /**
     * Evaluated on each access.
     */
    private val isDriver get() = userPreferences.getUserRole() == UserPreferences.Role.DRIVER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViolationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An unset time zone is passed on as an empty string.
        val timeZone = userPreferences.getString("time_zone", "")
        // Falls back to the short description when the violation has no title.
        binding.titleText.text = violation.title ?: violation.description.minor
        // start is in seconds and is converted to milliseconds for the formatter.
        binding.timeText.text = TimeFormatter.formatDateTime(TimeUnit.SECONDS.toMillis(violation.start), timeZone)
        binding.descriptionText.text = violation.description.major
        binding.driverComment.setText(violation.driverComment.orEmpty())
        binding.managerComment.setText(violation.managerComment.orEmpty())
        // Exactly one field is editable: the driver's for drivers, and the manager's for every
        // other role.
        binding.driverComment.isEnabled = isDriver
        binding.managerComment.isEnabled = !isDriver
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.saveButton.setOnClickListener { save() }
    }

    private fun save() {
        val service = App.instance.networkComponent.provideCoroutineRetrofit().create(ViolationCommentService::class.java)
        // The button stays disabled until the call ends, so a second tap cannot send twice; only a
        // failure re-enables it.
        binding.saveButton.isEnabled = false
        binding.errorText.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            // failure is null on success. The UNEXPECTED failure is handed to getBodyOrFailure as
            // its fallback, and a thrown exception is mapped by getFailure.
            val failure = try {
                service.updateCommentAsync(
                    violation.hashId,
                    binding.driverComment.text.toString(),
                    binding.managerComment.text.toString(),
                    userPreferences.getApiKey(),
                ).await().getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null)).failure
            } catch (e: Exception) {
                e.getFailure()
            }
            if (failure == null) {
                (parentFragment?.parentFragment as? ActivitiesFragment)?.let {
                    // ViewModelProvider with that fragment returns the instance stored for it, so
                    // load refreshes the days that tab is showing.
                    ViewModelProvider(it)[ActivityGraphViewModel::class.java].load()
                }
                dismiss()
            } else {
                binding.saveButton.isEnabled = true
                // A CONNECTION failure gets the no-connectivity text; every other kind gets the
                // generic error.
                binding.errorText.text = getString(
                    if (failure.kind == Failure.Kind.CONNECTION) R.string.no_connectivity else R.string.unknown_error
                )
                binding.errorText.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
