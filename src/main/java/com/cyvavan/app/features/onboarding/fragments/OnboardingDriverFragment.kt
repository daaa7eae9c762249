/*
 * Is the first onboarding step, a plain branch: the button leads to the card download step and the
 * text leads to the card file step, both through fixed navigation actions. The view binding is
 * created in onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
 */
package com.cyvavan.app.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.LinearButtonTextBinding
import com.cyvavan.app.R

/**
 * First onboarding step: the company adds the data of its first driver, from a card or a card
 * file.
 */
class OnboardingDriverFragment : Fragment() {
    private var _binding: LinearButtonTextBinding? = null
    /**
     * Throws when read while no view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LinearButtonTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.text = getString(R.string.onboarding_driver_button)
        binding.textView.text = getString(R.string.onboarding_driver_text)
        binding.button.setOnClickListener {
            // Both actions must exist in the navigation graph for the current destination, or
            // navigate throws.
            findNavController().navigate(R.id.action_onboardingDriverFragment_to_onboardingDownloadFragment)
        }
        binding.textView.setOnClickListener {
            findNavController().navigate(R.id.action_onboardingDriverFragment_to_onboardingDriverFileFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
