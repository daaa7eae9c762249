/*
 * Shows the last onboarding screen, which has a button and a text view. The button goes to the
 * status screen with demo-data generation set to true, then asks the shared view model to generate
 * the demo data. The text view navigates back.
 */
package com.cyvavan.app.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvavan.app.features.onboarding.OnboardingViewModel
import app.databinding.LinearButtonTextBinding
import navigation.navigateSafely

class OnboardingFinishFragment : Fragment() {
    private var _binding: LinearButtonTextBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the view model outlives this fragment's navigation and is shared
     * with the other onboarding fragments in that activity.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LinearButtonTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the view is gone; any access to binding after this throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            navigateSafely(
                OnboardingFinishFragmentDirections.actionOnboardingFinishFragmentToOnboardingStatusFragment(
                    true
                )
            )
            viewModel.generateDemoData()
        }
        binding.textView.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
