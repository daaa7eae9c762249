/*
 * Builds the main payments screen from the activity-wide view model: holders supplies the rows,
 * and paymentOverviewState switches between loading, error and list. The fragment gives the view
 * model two callbacks, a snackbar and the 3-D Secure check, so view model operations that need the
 * UI call back into it. Row listeners are attached here, before the rows reach the adapter, and
 * route taps to the view model or to navigation. Adding a card and verifying a card both go
 * through one lazily made BraintreeClient. Each failure path calls processThreeDsError and then
 * shows the error.
 */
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
import android.widget.EditText
import billing.graphql.BTUserDataQuery
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.Card
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureRequest
import com.cyvavan.app.features.subscriptions.models.Subscription
import java.util.Locale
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
    /**
     * Lazy, so requireContext is called only once the fragment is attached; the view model is
     * passed in as the client's second argument.
     */
    private val braintreeClient by lazy { BraintreeClient(requireContext().applicationContext, viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPaymentOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Retry only asks the view model to fetch again; the screen changes when
        // paymentOverviewState does.
        binding.retryButton.setOnClickListener { viewModel.fetchSubscriptionData() }

        // on the screen shown, which may be the plan list
        viewModel.showErrorSnackBar = { message ->
            activity?.let { Snackbar.make(it.findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG).show() }
        }
        // The view model calls this when an operation needs a verified card nonce; the reference
        // captures this fragment, so it is set again each time a view is created.
        viewModel.showThreeDsPopup = ::verifyThreeDs

        // Listeners are set on every emitted item before setItems, so no row from this list is
        // bound without them.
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
        // Loading shows the spinner over the list, Error swaps the list for the error layout, and
        // any other state shows the list alone.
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
                // A plan can be changed only with an active method; its id becomes the
                // "paymentMethod" argument that SubscriptionSelectFragment requires.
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
                // Switching on starts activation, which may ask for 3-D Secure through
                // showThreeDsPopup; switching off calls deactivatePaymentMethod directly.
                item.onCheckedChange = android.widget.CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    if (isChecked) viewModel.startActivatePaymentMethodProcess(id) else viewModel.deactivatePaymentMethod(id)
                }
                item.onClick = View.OnClickListener {
                    // The remove icon only opens the confirm dialog with the method id; nothing is
                    // removed here.
                    findNavController().navigate(PaymentOverviewFragmentDirections.actionOpenRemovePaymentConfirmDialogFragment(id))
                }
            }

            is ButtonItem -> item.clickListener = View.OnClickListener { startAddPaymentMethod() }
        }
    }

    /**
     * A new card is entered here and tokenized by Braintree (its client token comes from the view
     * model); the nonce is then added to the billing account.
     */
    private fun startAddPaymentMethod() {
        // Inflated without a parent because the dialog attaches it; the layout must contain the
        // four EditText ids read below, or field() throws.
        val form = layoutInflater.inflate(R.layout.dialog_add_card, null)
        // Reads and trims one input; the !! turns a missing id into a crash instead of an empty
        // value.
        fun field(id: Int) = form.findViewById<EditText>(id)!!.text.toString().trim()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.payment_add_payment_method)
            .setView(form)
            .setPositiveButton(R.string.payment_add) { _, _ ->
                val card = Card().apply {
                    number = field(R.id.card_number)
                    expirationMonth = field(R.id.card_expiry_month)
                    expirationYear = field(R.id.card_expiry_year)
                    cvv = field(R.id.card_cvv)
                }
                // Set before tokenizing so progress shows while Braintree works; both callback
                // branches hand control back to the view model.
                viewModel.showLoading()
                CardClient(braintreeClient).tokenize(card) { cardNonce, error ->
                    if (cardNonce != null) {
                        // Only the tokenized nonce, not the card data, goes on to the billing API.
                        viewModel.addPaymentMethod(cardNonce.string)
                    } else {
                        // Uses the same reset as a failed 3-D Secure check before the message is
                        // shown.
                        viewModel.processThreeDsError()
                        viewModel.showErrorSnackBar(error?.message ?: getString(R.string.unknown_error))
                    }
                }
            }
            .setNegativeButton(R.string.generic_cancel, null)
            .show()
    }

    /**
     * 3-D Secure for the card behind paymentNonce, for the amount of the plan; the verified nonce
     * resumes the operation that asked for it.
     */
    private fun verifyThreeDs(paymentNonce: String, subscription: Subscription, userData: BTUserDataQuery.BraintreeUserData?) {
        // Without an activity there is no UI for the check, so the waiting operation fails at
        // once; the return compiles because processThreeDsError returns Unit.
        val activity = activity ?: return viewModel.processThreeDsError()
        val request = ThreeDSecureRequest().apply {
            nonce = paymentNonce
            // Locale.US keeps a dot as the decimal separator whatever the device locale: a total
            // of 9.5 becomes "9.50", and a plan with no price becomes "0.00".
            amount = String.format(Locale.US, "%.2f", subscription.price?.total ?: 0f)
            versionRequested = ThreeDSecureRequest.VERSION_2
            // With no user data, the e-mail and every address field are sent as null.
            email = userData?.email
            billingAddress = ThreeDSecurePostalAddress().apply {
                givenName = userData?.givenName
                surname = userData?.surname
                phoneNumber = userData?.phoneNumber
                streetAddress = userData?.streetAddress
                extendedAddress = userData?.extendedAddress
                locality = userData?.locality
                postalCode = userData?.postalCode
                countryCodeAlpha2 = userData?.countryCodeAlpha2
            }
        }
        val threeDSecureClient = ThreeDSecureClient(braintreeClient)
        // Shared by both verification steps; a null error still shows the generic text.
        val onFailure = { error: Exception? ->
            viewModel.processThreeDsError()
            viewModel.showErrorSnackBar(error?.message ?: getString(R.string.unknown_error))
        }
        // Runs in two steps: the lookup, then continuePerformVerification with its result. Only a
        // tokenized card nonce at the end resumes the waiting operation; any other outcome goes to
        // onFailure.
        threeDSecureClient.performVerification(activity, request) { lookup, error ->
            if (lookup == null) return@performVerification onFailure(error)
            threeDSecureClient.continuePerformVerification(activity, request, lookup) { result, verificationError ->
                result?.tokenizedCard?.string?.let { viewModel.continueOperationAfterThreeDs(it) } ?: onFailure(verificationError)
            }
        }
    }
}
