/*
 * Shows a start button after pairing. Tapping it builds a StatusManager from the app's user,
 * application and file preferences and the current activity, then lets onStatusUpdated choose the
 * next screen. LoginFormFragment takes the same step for accounts that are not kiosks.
 */
package com.cyvavan.app.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentPairingBinding
import com.cyvavan.app.App
import com.cyvavan.app.base.StatusManager

/**
 * The device is paired; starting hands over to the screen StatusManager picks for the account.
 */
class PairingFragment : Fragment() {

    private var _binding: FragmentPairingBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPairingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new StatusManager is built on each tap rather than kept, using whichever activity
        // hosts the fragment at that moment.
        binding.startButton.setOnClickListener {
            val app = App.instance
            StatusManager(
                app.userPreferencesComponent.userPreferences(),
                app.applicationPreferencesComponent.applicationPreferences(),
                app.filePreferencesComponent.filePreferences(),
                requireActivity(),
            ).onStatusUpdated()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
