/*
 * Reads two LiveData of the activity-wide payments view model and shows the newly selected plan
 * with its status; it makes no requests. The plan observer fills the name, price and billing
 * period, and blanks each one when the plan or that field is missing. The info observer picks
 * between the pending and the current status text. Done only pops this screen.
 */
package com.cyvavan.app.features.payments.privatepayments.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentCurrentSubscriptionDetailBinding
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.privatepayments.PaymentsViewModel
import com.cyvavan.app.features.subscriptions.models.getBilledEveryId
import com.cyvavan.app.features.subscriptions.models.getNameId

/**
 * The plan after a change: the pending plan if one waits, else the current one, with its price and
 * billing period. An unknown expiry state counts as expired.
 */
class CurrentSubscriptionDetailFragment : Fragment() {
    private var _binding: FragmentCurrentSubscriptionDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: PaymentsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCurrentSubscriptionDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.newSelectedSubscription.observe(viewLifecycleOwner) { subscription ->
            binding.nameText.text = subscription?.getNameId()?.let { getString(it) } ?: ""
            // Formats with the device locale, so a total of 9.5 in "EUR" shows "9.50 EUR" in
            // English and "9,50 EUR" in German.
            binding.priceText.text = subscription?.price?.let { "%.2f %s".format(it.total, it.currency) } ?: ""
            binding.billedText.text = subscription?.getBilledEveryId()?.let { getString(it) } ?: ""
        }
        // While a change is pending, expiredAfterChange decides, otherwise expired does; e.g.
        // isPlanChanging true with expiredAfterChange false shows the current status, and expired
        // false with no change pending does too.
        viewModel.subscriptionInfo.observe(viewLifecycleOwner) { info ->
            val expired = if (info?.isPlanChanging == true) info.expiredAfterChange ?: true else info?.expired ?: true
            binding.statusText.text = getString(if (expired) R.string.payment_plan_pending else R.string.Subscription_StatusCurrent)
        }
        binding.doneButton.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is gone.
        _binding = null
    }
}
