/*
 * Shows a confirmation dialog for removing one payment method, which is passed in as a navigation
 * argument. The view binding is created in onCreateView and cleared in onDestroyView. Delete asks
 * the activity-scoped PaymentsViewModel to remove the method, then leaves the dialog. Cancel only
 * leaves the dialog.
 */
package com.cyvavan.app.features.payments.privatepayments.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyvavan.app.R
import app.databinding.RemovePaymentConfirmBinding
import app.ui.setDialogBackground
import com.cyvavan.app.features.payments.privatepayments.PaymentsViewModel

class RemovePaymentConfirmDialog : DialogFragment() {
	private var _binding: RemovePaymentConfirmBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView, so use it only while the view
	 * exists.
	 */
	private val binding get() = _binding!!

	/**
	 * Scoped to the activity, so the same instance is shared with other fragments in that
	 * activity.
	 */
	private val viewModel: PaymentsViewModel by activityViewModels()
	private val args: RemovePaymentConfirmDialogArgs by navArgs()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = RemovePaymentConfirmBinding.inflate(inflater, container, false)
		val root = binding.root
		setDialogBackground(R.drawable.dialog_background)
		return root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releasing the binding here stops the dialog from keeping its destroyed views alive.
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		with(binding) {
			titleTextView.text = getString(R.string.sub_remove_title)

			deleteButton.apply {
				text = getString(R.string.statistics_delete)
				setOnClickListener {
					// Removal is requested before popping, and the dialog does not wait for any
					// result from it.
					viewModel.removePaymentMethod(args.paymentMethod)
					findNavController().popBackStack()
				}
			}
			cancelButton.apply {
				text = getString(R.string.generic_cancel)
				setOnClickListener {
					findNavController().popBackStack()
				}
			}
		}
	}
}
