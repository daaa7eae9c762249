/*
 * Lets the user pick a plan from viewModel.subscriptions and submits the change through the
 * activity-wide view model. The selection lives in the view model, so each new plan list rebuilds
 * the adapter with the type chosen so far. After confirm, the fragment waits for holders to emit a
 * different list instance and takes that as the signal to open the plan details.
 */
package com.cyvavan.app.features.payments.privatepayments.ui

import adapter.AdapterItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentSubscriptionSelectBinding
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.privatepayments.PaymentsViewModel
import com.google.android.material.snackbar.Snackbar

/**
 * The plan catalogue with the current choice ticked. Confirm changes the plan, paid with the method
 * in the "paymentMethod" argument; once the new settings are back, the plan details are shown.
 */
class SubscriptionSelectFragment : Fragment() {
    private var _binding: FragmentSubscriptionSelectBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PaymentsViewModel by activityViewModels()

    /** The rows on screen when confirm was pressed; new rows mean the change went through. */
    private var rowsAtConfirm: List<AdapterItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSubscriptionSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument throws at once, before any listener is set.
        val paymentMethod = requireArguments().getString(ARG_PAYMENT_METHOD)
            ?: throw IllegalArgumentException("Required argument \"$ARG_PAYMENT_METHOD\" is missing")

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter is built for each emission; row taps go straight to
        // updateNewSelectedSubscription, so confirm reads the selection from the view model.
        viewModel.subscriptions.observe(viewLifecycleOwner) { plans ->
            binding.recyclerView.adapter = SubscriptionSelectAdapter(plans, viewModel.getNewSelectedSubscriptionType()) {
                viewModel.updateNewSelectedSubscription(it)
            }
        }

        binding.confirmButton.setOnClickListener {
            val type = viewModel.getNewSelectedSubscriptionType()
            if (type == null) {
                Snackbar.make(binding.root, R.string.payment_select_plan, Snackbar.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Remembers the exact list instance; the observer below compares by identity, so an
            // equal but new list still counts as a change.
            rowsAtConfirm = viewModel.holders.value
            viewModel.startChangeSubscriptionPlanProcess(paymentMethod, type)
        }

        // Observing replays the current list at once, but rowsAtConfirm is still null then, so
        // nothing happens until confirm is pressed; clearing it before navigating makes later
        // emissions do nothing.
        viewModel.holders.observe(viewLifecycleOwner) { rows ->
            val before = rowsAtConfirm ?: return@observe
            if (rows !== before) {
                rowsAtConfirm = null
                findNavController().navigate(R.id.action_subscription_select_fragment_to_current_subscription_detail_fragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Key of the method id read in onViewCreated; PaymentOverviewFragment passes it through
         * its navigation action.
         */
        const val ARG_PAYMENT_METHOD = "paymentMethod"
    }
}
