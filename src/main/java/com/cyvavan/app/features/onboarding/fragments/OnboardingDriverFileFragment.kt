/*
 * Lets the company pick a card file, reads it, moves to the status step and hands the bytes to the
 * activity's shared onboarding view model. The text skips the file and goes to the finish step. A
 * cancelled picker or a missing uri does nothing, and unreadable bytes show an error and keep the
 * user here.
 */
package com.cyvavan.app.features.onboarding.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.LinearButtonTextBinding
import com.cyvavan.app.R
import com.cyvavan.app.core.extensions.errorSnack
import com.cyvavan.app.features.onboarding.OnboardingViewModel
import navigation.navigateSafely
import extensions.readFileBytes

/**
 * The first driver's data from a card file on the device; without one, the company continues
 * to the demo data.
 */
class OnboardingDriverFileFragment : Fragment() {
    private var _binding: LinearButtonTextBinding? = null
    /**
     * It is null outside the view's lifetime, so reading it then throws.
     */
    private val binding get() = _binding!!
    /**
     * It is scoped to the activity, so the upload started here goes on after this fragment is
     * left, and any fragment of the activity that asks for it sees the same instance.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    private val filePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            val bytes = requireActivity().readFileBytes(uri)
            if (bytes == null) {
                binding.root.errorSnack(getString(R.string.invalid_ddd_file))
            } else {
                // The status step is shown before the upload starts.
                navigateSafely(OnboardingDriverFileFragmentDirections.actionOnboardingDriverFileFragmentToOnboardingStatusFragment(false))
                viewModel.uploadInitialFile(bytes)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LinearButtonTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.text = getString(R.string.onboarding_driver_file_button)
        binding.textView.text = getString(R.string.onboarding_driver_file_text)
        binding.button.setOnClickListener {
            filePicker.launch(
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/vnd.fujixerox.ddd", "application/octet-stream"))
                }
            )
        }
        binding.textView.setOnClickListener {
            navigateSafely(OnboardingDriverFileFragmentDirections.actionOnboardingDriverFileFragmentToOnboardingFinishFragment())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // It is cleared so the view can be released while the fragment remains.
        _binding = null
    }
}
