/*
 * Offers the card download step: the button opens the card attach screen for a result, and the
 * text skips straight to the card file step. Only a NO_READER result moves on from here; any other
 * result leaves the user on this step. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.cyvavan.app.features.onboarding.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.LinearButtonTextBinding
import com.cyvavan.app.R
import com.cyvavan.app.ui.download.CardAttachActivity

/**
 * Download of the first driver card through a card reader. Without a reader the company goes on
 * with a card file instead.
 */
class OnboardingDownloadFragment : Fragment() {
    private var _binding: LinearButtonTextBinding? = null
    /**
     * Reading this outside that window throws, because _binding is null then.
     */
    private val binding get() = _binding!!

    /** The attach screen answers NO_READER when the user has no card reader. */
    private val attachLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == NO_READER) showDriverFile()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LinearButtonTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.text = getString(R.string.onboarding_download_button)
        binding.textView.text = getString(R.string.onboarding_download_text)
        binding.button.setOnClickListener {
            attachLauncher.launch(
                Intent(requireContext(), CardAttachActivity::class.java).putExtra("opened_from_onboarding", true)
            )
        }
        binding.textView.setOnClickListener { showDriverFile() }
    }

    private fun showDriverFile() {
        findNavController().navigate(R.id.action_onboardingDownloadFragment_to_onboardingDriverFileFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be released while the fragment lives on.
        _binding = null
    }

    companion object {
        const val NO_READER = 20
    }
}
