/*
 * Shows the risk score help as a dialog whose only action, the OK button, dismisses it; the
 * background is set again on every start.
 */
package com.cyvavan.app.features.dashboard.real.company.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.DialogRiskScoreBinding
import app.ui.setDialogBackground
import com.cyvavan.app.R

/**
 * Explains the drivers' risk score: how it is computed and what its change shows.
 */
class DriverRiskScoreDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogRiskScoreBinding.inflate(inflater, container, false)
        binding.okButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set here rather than in onCreateView because the dialog and its window exist by onStart.
        setDialogBackground(R.drawable.dialog_background)
    }
}
