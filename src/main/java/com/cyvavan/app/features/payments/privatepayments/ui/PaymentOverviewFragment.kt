package com.cyvavan.app.features.payments.privatepayments.ui

import adapter.AdapterItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentPaymentOverviewBinding
import app.ui.items.ButtonItem
import app.ui.items.PaymentMethodItem
import app.ui.items.SubscriptionItem
import com.braintreepayments.api.ClientTokenCallback
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.privatepayments.PaymentsViewModel
import com.google.android.material.snackbar.Snackbar

/**
 * The current plan, the saved payment methods and the add button. Switching a method on makes it
 * the default (cards through 3-D Secure), switching it off disables it; its remove icon asks first.
 */
class PaymentOverviewFragment : Fragment() {
    private var _binding: FragmentPaymentOverviewBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PaymentsViewModel by activityViewModels()
    private val adapter = AdapterItemsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPaymentOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.retryButton.setOnClickListener { viewModel.fetchSubscriptionData() }

        viewModel.showErrorSnackBar = { message -> _binding?.let { Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show() } }
        viewModel.showThreeDsPopup = { _, _, _ -> showThreeDsUnavailable() }

        viewModel.holders.observe(viewLifecycleOwner) { items ->
            items.forEach { attachListeners(it) }
            adapter.setItems(items)
        }
        viewModel.paymentOverviewState.observe(viewLifecycleOwner) { render(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun render(state: PaymentsViewModel.State) {
        binding.progressBar.visibility = if (state is PaymentsViewModel.State.Loading) View.VISIBLE else View.GONE
        val failed = state is PaymentsViewModel.State.Error
        binding.errorLayout.visibility = if (failed) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (failed) View.GONE else View.VISIBLE
        if (state is PaymentsViewModel.State.Error) {
            binding.errorText.text = state.exception.message ?: getString(R.string.unknown_error)
        }
    }

    private fun attachListeners(item: AdapterItem) {
        when (item) {
            is SubscriptionItem -> item.setClickListener {
                val method = viewModel.currentActivatedPaymentMethod
                if (method == null) {
                    Snackbar.make(binding.root, R.string.payment_no_active_method, Snackbar.LENGTH_LONG).show()
                } else {
                    findNavController().navigate(
                        PaymentOverviewFragmentDirections.actionPaymentsOverviewFragmentToSubscriptionSelectFragment(method.id)
                    )
                }
            }

            is PaymentMethodItem -> {
                val id = item.paymentMethod.id
                item.onCheckedChange = android.widget.CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    if (isChecked) viewModel.startActivatePaymentMethodProcess(id) else viewModel.deactivatePaymentMethod(id)
                }
                item.onClick = View.OnClickListener {
                    findNavController().navigate(PaymentOverviewFragmentDirections.actionOpenRemovePaymentConfirmDialogFragment(id))
                }
            }

            is ButtonItem -> item.clickListener = View.OnClickListener { startAddPaymentMethod() }
        }
    }

    /**
     * A new method starts from Braintree's client token; its card and PayPal forms are not part of
     * this build, so the user is told so once the token has come.
     */
    private fun startAddPaymentMethod() {
        viewModel.getClientToken(object : ClientTokenCallback {
            override fun onSuccess(clientToken: String) {
                activity?.runOnUiThread {
                    if (_binding != null) {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.payment_add_payment_method)
                            .setMessage(R.string.payment_add_unavailable)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            }

            override fun onFailure(error: Exception) {
                activity?.runOnUiThread { viewModel.showErrorSnackBar(error.message ?: getString(R.string.unknown_error)) }
            }
        })
    }

    /**
     * The 3-D Secure check cannot run here, so the operation that needed it is dropped.
     */
    private fun showThreeDsUnavailable() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.payment_three_ds_title)
            .setMessage(R.string.payment_three_ds_message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { viewModel.processThreeDsError() }
            .show()
    }
}
