/*
 * Loads the company's payment methods and subscription plans through PaymentsRepository and maps
 * the GraphQL fragments into PaymentMethod and Subscription models. It publishes them as a flat
 * list of adapter items, plus a Loading/Success/Error state, through LiveData. Every mutation
 * follows the same path: set Loading, call the repository in viewModelScope, report an
 * ApolloException or the first GraphQL error through processError, otherwise rebuild all derived
 * state in populateLiveData and post Success. Payment methods whose type is not "PayPal" go
 * through a 3-D Secure round trip: a start method records a ThreeDsPurpose and asks the view to
 * show a popup through showThreeDsPopup. The view must then call continueOperationAfterThreeDs or
 * processThreeDsError to finish. The class also serves Braintree client tokens and caches the
 * first one it fetches.
 */
package com.cyvavan.app.features.payments.privatepayments

import adapter.AdapterItem

import billing.graphql.BTUserDataQuery
import billing.graphql.SubscriptionsQuery

import billing.graphql.fragment.FragmentedPaymentData
import billing.graphql.fragment.SubscriptionPlan

import app.account.AddPaymentMethod

import app.ui.items.ButtonItem
import app.ui.items.DoubleTextItem
import app.ui.items.ErrorItem
import app.ui.items.PaymentMethodItem
import app.ui.items.SubscriptionItem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.privatepayments.model.PaymentMethod
import com.cyvavan.app.features.payments.privatepayments.model.PaymentsRepository
import com.cyvavan.app.features.subscriptions.models.Price
import com.cyvavan.app.features.subscriptions.models.Subscription

import kotlinx.coroutines.launch

/**
 * Public methods that assign `value` directly must be called on the main thread, since LiveData's
 * setValue requires it; results produced inside coroutines are sent with postValue.
 */
class PaymentsViewModel : ViewModel(), ClientTokenProvider {
    private val paymentsRepository = PaymentsRepository()
    private val _paymentOverviewState = MutableLiveData<State>()
    val paymentOverviewState: LiveData<State> = _paymentOverviewState
    /**
     * Set by assignMappedPaymentMethods to the first method whose active flag is true, or null
     * when none is active or no list arrived.
     */
    var currentActivatedPaymentMethod: PaymentMethod? = null
    /**
     * Replaced on every populateLiveData call; when both plans exist and differ, a plan change
     * counts as in progress, and the pending plan wins over the current one for the 3DS
     * payment-method change.
     */
    private var pendingSubscription: Subscription? = null
    private var currentSubscription: Subscription? = null
    /**
     * Ordered with active methods first; null until a load or mutation has returned data.
     */
    private var paymentMethods: List<PaymentMethod>? = null
    private val _holders: MutableLiveData<List<AdapterItem>> = MutableLiveData()
    val holders: LiveData<List<AdapterItem>> = _holders
    private val _subscriptionInfo = MutableLiveData<FragmentedPaymentData.SubscriptionInfo?>()
    val subscriptionInfo: LiveData<FragmentedPaymentData.SubscriptionInfo?> = _subscriptionInfo
    /**
     * Filled only from a result that carries a plan catalog while this list is still empty; later
     * refreshes keep the existing list.
     */
    private val _subscriptions = MutableLiveData<List<Subscription>>()
    val subscriptions: LiveData<List<Subscription>> = _subscriptions
    /**
     * Reset to pending-or-current on every data refresh, overwriting what
     * updateNewSelectedSubscription set.
     */
    private val _newSelectedSubscription = MutableLiveData<Subscription?>()
    val newSelectedSubscription: LiveData<Subscription?> = _newSelectedSubscription
    /**
     * Becomes true after any mutation request returns without throwing, even when its response
     * carries GraphQL errors; nothing here resets it.
     */
    var updateDashboardActivity = false

    /**
     * Defaults to a no-op, so snackbar messages are dropped until the view assigns a handler.
     */
    var showErrorSnackBar: ((String) -> Unit) = {}

    /**
     * Must be assigned before a 3DS flow starts: the default does nothing, and the state then
     * stays Loading, because only continueOperationAfterThreeDs or processThreeDsError move it on.
     */
    var showThreeDsPopup: (
            (
            paymentNonce: String,
            subscriptionToActivate: Subscription,
            userData: BTUserDataQuery.BraintreeUserData?
        ) -> Unit
    ) =
        { _, _, _ ->
        }

    /**
     * Cached after the first successful fetch in getClientToken and reused for the life of the
     * view model.
     */
    private var braintreeToken: String? = null
    /**
     * Remembers which operation the pending 3DS popup belongs to; processError, populateLiveData
     * and the activate and change-plan calls all clear it, so a later continuation without a new
     * start reports an illegal purpose.
     */
    private var threeDsPurpose: ThreeDsPurpose? = null

    /**
     * Starts loading as soon as the view model is created, so the first state observers see is
     * Loading.
     */
    init {
        fetchSubscriptionData()
    }

    fun showLoading() {
        _paymentOverviewState.value = State.Loading
    }

    fun startActivatePaymentMethodProcess(paymentMethodToActivate: String) {
        val paymentMethodToChange = this.paymentMethods?.find { it.id == paymentMethodToActivate }

        // An id not found in paymentMethods gives a null type, which is not "PayPal", so unknown
        // ids take the 3DS path.
        val shouldUse3Ds = paymentMethodToChange?.type != "PayPal"

        if (!shouldUse3Ds) {
            // PayPal skips verification and is activated with an empty nonce.
            activatePaymentMethod(
                paymentMethodToActivate,
                paymentMethodNonce = ""
            )
            return
        }

        // The popup is given a plan, and the pending plan is preferred over the current one.
        val subscriptionForProcess = this.pendingSubscription ?: this.currentSubscription

        if (subscriptionForProcess == null) {
            processError(IllegalStateException("User has no subscription"))
            return
        }

        // Stored before the popup so that continueOperationAfterThreeDs calls
        // activatePaymentMethod with this id.
        threeDsPurpose = ThreeDsPurpose.ChangePaymentMethod(paymentId = paymentMethodToActivate)

        start3DsProcess(paymentMethodToActivate, subscriptionForProcess)
    }

    /**
     * Switches to another plan type, paid with the given method, using the same PayPal/3DS split
     * as startActivatePaymentMethodProcess.
     */
    fun startChangeSubscriptionPlanProcess(
        paymentMethodToActivate: String,
        subscriptionTypeToActivate: String
    ) {
        val paymentMethodToUse =
            this.paymentMethods?.find { it.id == paymentMethodToActivate }

        val shouldUse3Ds = paymentMethodToUse?.type != "PayPal"

        if (!shouldUse3Ds) {
            // PayPal sends no nonce at all, and changeSubscriptionPlan turns the null into
            // Optional.Absent.
            changeSubscriptionPlan(
                paymentMethodToActivate,
                paymentNonce = null,
                subscriptionTypeToActivate
            )
            return
        }

        // Looks the target up in the catalog loaded by fetchSubscriptionData, comparing against
        // the lowercased type names built by mapGraphqlSubscriptionResponse; an unloaded or empty
        // catalog leads to the error below.
        val subscriptionForProcess =
            subscriptions.value?.find { it.type == subscriptionTypeToActivate }

        if (subscriptionForProcess == null) {
            processError(IllegalStateException("User hasn't selected the subscription"))
            return
        }

        threeDsPurpose = ThreeDsPurpose.ChangeSubscriptionType(
            paymentId = paymentMethodToActivate,
            subscriptionId = subscriptionTypeToActivate
        )

        start3DsProcess(paymentMethodToActivate, subscriptionForProcess)
    }

    /**
     * Fetches a nonce for the payment method and the user's Braintree data, then hands both to the
     * view's popup, leaving the state at Loading until the popup's outcome arrives.
     */
    private fun start3DsProcess(
        paymentMethodForSubscriptionChange: String,
        subscriptionToActivate: Subscription
    ) {
        if (subscriptionToActivate.type == null) {
            processError(IllegalStateException("User hasn't selected the subscription"))
            return
        }
        _paymentOverviewState.value = State.Loading

        viewModelScope.launch {
            val paymentNonce = try {
                paymentsRepository.getPaymentMethodNonce(paymentMethodForSubscriptionChange)
            } catch (e: ApolloException) {
                processError(e)
                return@launch
            }

            // A response without data, for example one carrying only GraphQL errors, ends the flow
            // with a ThreeDSecureVerificationException.
            val paymentNonceOrLog =
                paymentNonce.data?.paymentMethodNonce
                    ?: return@launch processError(ThreeDSecureVerificationException("Did not receive the payment nonce"))

            // A failed user data request still opens the 3DS popup, just without user data
            val userDataResponse = try {
                paymentsRepository.getUserInfo()
            } catch (e: ApolloException) {
                null
            }

            val userData =
                userDataResponse?.data?.braintreeUserData

            // Runs on viewModelScope's main dispatcher, so the view can show UI directly from this
            // callback.
            showThreeDsPopup(paymentNonceOrLog, subscriptionToActivate, userData)
        }
    }

    /**
     * A null argument restores the pending plan rather than clearing the selection; with no
     * pending plan the value becomes null.
     */
    fun updateNewSelectedSubscription(newSelectedSubscription: Subscription?) {
        _newSelectedSubscription.value = newSelectedSubscription ?: this.pendingSubscription
    }

    /**
     * Ends a 3DS round trip without continuing it: drops the stored purpose and lifts Loading
     * without showing an error.
     */
    fun processThreeDsError() {
        threeDsPurpose = null
        _paymentOverviewState.postValue(State.Success)
    }

    /**
     * Resumes the recorded operation with the verified nonce; with no recorded purpose (never
     * started, or already cleared) it reports an error instead.
     */
    fun continueOperationAfterThreeDs(securedNonce: String) {
        when (val purpose = threeDsPurpose) {
            is ThreeDsPurpose.ChangePaymentMethod ->
                activatePaymentMethod(purpose.paymentId, securedNonce)

            is ThreeDsPurpose.ChangeSubscriptionType ->
                changeSubscriptionPlan(purpose.paymentId, securedNonce, purpose.subscriptionId)

            else ->
                processError(ThreeDSecureVerificationException("Illegal 3DS purpose"))
        }

        threeDsPurpose = null
    }

    /**
     * Sends paymentMethodToAdd to the backend and rebuilds the screen from the company data that
     * the mutation returns.
     */
    fun addPaymentMethod(paymentMethodToAdd: String) {
        _paymentOverviewState.value = State.Loading

        viewModelScope.launch {
            val result = try {
                paymentsRepository.addPaymentMethod(AddPaymentMethod(paymentMethodToAdd, false))
            } catch (e: ApolloException) {
                processError(e)
                return@launch
            }

            // Set before the error check, so a response with errors still marks the dashboard for
            // update.
            updateDashboardActivity = true

            // Only the first GraphQL error is reported; its message becomes the snackbar or
            // error-screen text through processError.
            result.errors?.firstOrNull()?.let {
                return@launch processError(PaymentApiException(it.message))
            }

            // Missing company data gives null, which populateLiveData turns into an empty payment
            // section and a placeholder subscription row rather than skipping the update.
            val newFragmentedData = result.data?.addPaymentMethod?.company?.fragmentedPaymentData
            populateLiveData(newFragmentedData)

            _paymentOverviewState.postValue(State.Success)
        }
    }

    /**
     * Reached directly for PayPal, with an empty nonce, or after 3DS with the verified nonce.
     */
    private fun activatePaymentMethod(paymentMethodToActivate: String, paymentMethodNonce: String) {
        _paymentOverviewState.value = State.Loading
        // Cleared up front so the purpose cannot be reused while the request runs.
        threeDsPurpose = null
        viewModelScope.launch {
            val result = try {
                paymentsRepository.enablePaymentMethod(id = paymentMethodToActivate, paymentMethodNonce)
            } catch (e: ApolloException) {
                processError(e)
                return@launch
            }

            updateDashboardActivity = true

            result.errors?.firstOrNull()?.let { return@launch processError(PaymentApiException(it.message)) }

            val newFragmentedData = result.data?.changeDefaultPaymentMethod?.company?.fragmentedPaymentData
            populateLiveData(newFragmentedData)

            _paymentOverviewState.postValue(State.Success)
        }
    }

    /**
     * Second step of a plan change; the payment method id is always sent as present, and only the
     * nonce may be absent.
     */
    private fun changeSubscriptionPlan(
        paymentMethodForSubscriptionChange: String,
        paymentNonce: String?,
        subscriptionToActivate: String,
    ) {
        _paymentOverviewState.value = State.Loading
        threeDsPurpose = null
        viewModelScope.launch {
            // A null nonce, from the PayPal path, is sent as Optional.Absent instead of being
            // wrapped with Optional.present.
            val nonceInput = paymentNonce?.let { Optional.present(it) } ?: Optional.Absent
            val result = try {
                paymentsRepository.changeSubscriptionPlan(
                    id = Optional.present(paymentMethodForSubscriptionChange),
                    nonceInput,
                    newSubscriptionId = subscriptionToActivate
                )
            } catch (e: ApolloException) {
                processError(e)
                return@launch
            }

            updateDashboardActivity = true

            result.errors?.firstOrNull()?.let { return@launch processError(PaymentApiException(it.message)) }

            val newFragmentedData = result.data?.changePlan?.company?.fragmentedPaymentData
            populateLiveData(newFragmentedData)

            _paymentOverviewState.postValue(State.Success)
        }
    }

    /**
     * Same request-and-rebuild pattern as the other mutations, with no 3DS step.
     */
    fun removePaymentMethod(paymentMethodToRemove: String) {
        _paymentOverviewState.value = State.Loading
        viewModelScope.launch {
            val result = try {
                paymentsRepository.removePaymentMethod(id = paymentMethodToRemove)
            } catch (e: ApolloException) {
                processError(e)
                return@launch
            }

            updateDashboardActivity = true

            result.errors?.firstOrNull()?.let { return@launch processError(PaymentApiException(it.message)) }

            val newFragmentedData = result.data?.removePaymentMethod?.company?.fragmentedPaymentData
            populateLiveData(newFragmentedData)

            _paymentOverviewState.postValue(State.Success)
        }
    }

    fun deactivatePaymentMethod(paymentMethodToDeactivate: String) {
        _paymentOverviewState.value = State.Loading
        viewModelScope.launch {
            val result = try {
                paymentsRepository.disablePaymentMethod(id = paymentMethodToDeactivate)
            } catch (e: ApolloException) {
                processError(e)
                return@launch
            }

            updateDashboardActivity = true

            result.errors?.firstOrNull()?.let { return@launch processError(PaymentApiException(it.message)) }

            val newFragmentedData = result.data?.disablePaymentMethod?.company?.fragmentedPaymentData
            populateLiveData(newFragmentedData)

            _paymentOverviewState.postValue(State.Success)
        }
    }

    /**
     * The only caller that passes the plan catalog to populateLiveData, so it alone fills
     * subscriptions; it runs from init and can be called again to refresh.
     */
    fun fetchSubscriptionData() {
        _paymentOverviewState.value = State.Loading
        viewModelScope.launch {
            val data = try {
                paymentsRepository.getPaymentsData()
            } catch (e: ApolloException) {
                processError(e)
                return@launch
            }

            // Unlike the mutations, a load does not set updateDashboardActivity.
            data.errors?.firstOrNull()?.let {
                processError(PaymentApiException(it.message))
                return@launch
            }

            populateLiveData(data.data?.paymentSettings?.company?.fragmentedPaymentData, data.data?.subscriptions)

            _paymentOverviewState.postValue(State.Success)
        }
    }

    override fun getClientToken(callback: ClientTokenCallback) {
        // onSuccess returns Unit, not null, so the launch branch runs only when no token is cached
        // yet.
        braintreeToken?.let { callback.onSuccess(it) } ?: viewModelScope.launch {
            val data = try {
                paymentsRepository.getBraintreeToken()
            } catch (e: ApolloException) {
                callback.onFailure(e)
                return@launch
            }

            // A response without a token fails the callback and caches nothing, so the next call
            // tries again.
            data.data?.braintreeToken?.let { token ->
                braintreeToken = token
                callback.onSuccess(token)
            } ?: callback.onFailure(
                IllegalStateException("An error has occurred while loading data")
            )
        }
    }

    /**
     * Prefers the current plan; the pending one answers only when there is no current plan.
     */
    fun getCurrentSubscriptionType() = currentSubscription?.type ?: pendingSubscription?.type

    /**
     * Prefers the user's selection and falls back to the pending plan, never to the current one.
     */
    fun getNewSelectedSubscriptionType() =
        newSelectedSubscription.value?.type ?: pendingSubscription?.type

    /**
     * Rebuilds every piece of derived state from one fragment; only fetchSubscriptionData passes
     * subscriptionList.
     */
    private fun populateLiveData(
        newFragmentedData: FragmentedPaymentData?,
        subscriptionList: List<SubscriptionsQuery.SubscriptionNode?>? = null
    ) {
        // Any completed refresh ends a 3DS round trip, so a stored purpose cannot outlive new
        // data.
        threeDsPurpose = null

        assignMappedPaymentMethods(newFragmentedData?.paymentMethods)

        assignMappedSubscriptions(
            newFragmentedData?.currentPlan?.plan,
            newFragmentedData?.pendingPlan?.plan
        )
        // Subscription rows come first, then the payment section; generateSubscriptionHolders
        // reads currentActivatedPaymentMethod, so the mapping steps above must run before it.
        val holders = mutableListOf<AdapterItem>().apply {
            addAll(generateSubscriptionHolders(newFragmentedData?.subscriptionInfo))
            addAll(generatePaymentHolders())
        }

        _holders.postValue(holders)
        _subscriptionInfo.postValue(newFragmentedData?.subscriptionInfo)

        // Set only while empty: a second fetch after a non-empty catalog keeps the first list,
        // while an empty first list lets a later fetch fill it. Null nodes and null plans are
        // dropped.
        if (subscriptionList != null && _subscriptions.value.isNullOrEmpty()) {
            val list =
                subscriptionList.mapNotNull { mapGraphqlSubscriptionResponse(it?.subscriptionPlan) }
            _subscriptions.postValue(list)
        }
    }

    private fun assignMappedPaymentMethods(graphqlPaymentMethods: List<FragmentedPaymentData.PaymentMethodData?>?) {
        // partition keeps each group's order, so [A inactive, B active, C inactive] becomes [B, A,
        // C]; a null active flag counts as inactive.
        paymentMethods = graphqlPaymentMethods
            ?.mapNotNull { mapGraphqlPaymentMethodsResponse(it) }
            ?.partition { it.active == true }
            ?.let { it.first + it.second }
        currentActivatedPaymentMethod = paymentMethods?.find { it.active == true }
    }

    /**
     * A null fragment maps to null, so a missing pending plan clears any earlier one.
     */
    private fun assignMappedSubscriptions(
        graphqlCurrentSubscription: SubscriptionPlan?,
        graphqlPendingSubscription: SubscriptionPlan?,
    ) {
        currentSubscription = mapGraphqlSubscriptionResponse(graphqlCurrentSubscription)
        pendingSubscription = mapGraphqlSubscriptionResponse(graphqlPendingSubscription)
        _newSelectedSubscription.postValue(pendingSubscription ?: currentSubscription)
    }

    /**
     * Gives a title with a no-results description when there are no methods, otherwise a bare
     * title and one row per method, followed in both cases by an add button.
     */
    private fun generatePaymentHolders(): List<AdapterItem> {
        val holders = mutableListOf<AdapterItem>()

        // The run block adds the empty-state row and yields null, so the branch below is skipped
        // for a null or empty list.
        val paymentHolders = paymentMethods?.takeIf { it.isNotEmpty() } ?: run {
            holders.add(DoubleTextItem(R.string.payment_payment_methods_title, R.string.payment_no_results_description))
            return@run null
        }

        if (paymentHolders != null) {
            holders.add(DoubleTextItem(firstTextRes = R.string.payment_payment_methods_title, null))
            paymentHolders.forEach { paymentMethod ->
                holders.add(PaymentMethodItem(paymentMethod))
            }
        }

        holders.add(ButtonItem(textRes = R.string.payment_add_payment_method))
        return holders
    }

    /**
     * Yields one subscription row, or two when a pending plan has a different type from the
     * current one.
     */
    private fun generateSubscriptionHolders(subscriptionInfo: FragmentedPaymentData.SubscriptionInfo?): List<AdapterItem> {
        val holders = mutableListOf<AdapterItem>()
        var mainSubscription = currentSubscription
        val potentialNewSubscription = pendingSubscription

        // Unknown expiry state counts as expired
        val isSubscriptionExpired = if (subscriptionInfo?.isPlanChanging == true) {
            // While a plan change is under way, expiry is read from expiredAfterChange instead of
            // expired.
            subscriptionInfo.expiredAfterChange ?: true
        } else {
            subscriptionInfo?.expired ?: true
        }

        // Uses Subscription equality, so a pending plan equal to the current one counts as no
        // change.
        val isSubscriptionSelectionInProgress =
            mainSubscription != null && potentialNewSubscription != null && mainSubscription != potentialNewSubscription

        if (isSubscriptionSelectionInProgress) {
            // When current and pending share a type but are not equal, only the pending row is
            // shown.
            if (mainSubscription!!.type != potentialNewSubscription!!.type) {
                holders.add(
                    SubscriptionItem(
                        mainSubscription,
                        true,
                        isSubscriptionExpired,
                        false
                    )
                )
            }

            holders.add(
                SubscriptionItem(
                    potentialNewSubscription,
                    false,
                    false,
                    true
                )
            )
        } else {
            // The edit prompt needs both an active payment method and some plan to edit.
            val showSubscriptionEditPrompt =
                currentActivatedPaymentMethod != null && (mainSubscription != null || potentialNewSubscription != null)

            // With no current plan the pending plan becomes the main row; with neither, a
            // placeholder with no type or price is built. For example, a null expiryDays with a
            // fallbackExpiryDays of 14 gives a duration of 14.
            if (mainSubscription == null) {
                if (potentialNewSubscription == null) {
                    mainSubscription = Subscription(
                        duration = subscriptionInfo?.expiryDays
                            ?: subscriptionInfo?.fallbackExpiryDays,
                        type = null,
                        price = null
                    )
                } else {
                    mainSubscription = potentialNewSubscription
                }
            }

            holders.add(
                SubscriptionItem(
                    mainSubscription,
                    true,
                    isSubscriptionExpired,
                    showSubscriptionEditPrompt
                )
            )
        }

        return holders
    }

    /**
     * Copies the fields one to one; a null entry maps to null and is dropped by the caller's
     * mapNotNull.
     */
    private fun mapGraphqlPaymentMethodsResponse(graphqlPaymentMethod: FragmentedPaymentData.PaymentMethodData?) =
        graphqlPaymentMethod?.let {
            PaymentMethod(it.id, it.type, it.active, it.label, it.imageUrl, it.isDefault, it.isExpired)
        }

    /**
     * The type becomes its name in lowercase; a Price is built only when price, currency and
     * discountedPrice are all present, otherwise the plan's price is null.
     */
    private fun mapGraphqlSubscriptionResponse(graphqlSubscription: SubscriptionPlan?) =
        graphqlSubscription?.let {
            Subscription(
                it.type?.name?.lowercase(),
                it.price?.let { price ->
                    it.currency?.let { currency ->
                        it.discountedPrice?.let { discountedPrice ->
                            Price(
                                amount = price.toFloat(), currency, discountedAmount = discountedPrice.toFloat()
                            )
                        }
                    }
                },
                it.duration
            )
        }

    /**
     * Clears the 3DS purpose, then chooses how to show the failure based on what the screen
     * already displays.
     */
    private fun processError(throwable: Exception) {
        threeDsPurpose = null

        // Without content on screen the whole screen shows the error, otherwise only a snackbar
        holders.value?.takeIf { it.isNotEmpty() && it.first() !is ErrorItem } ?: run {
            _paymentOverviewState.postValue(State.Error(throwable))
            return
        }

        // Exceptions of type ApolloException get a fixed text instead of their own message.
        val message = if (throwable is ApolloException) {
            "An error has occurred while loading data"
        } else {
            throwable.message ?: "An error has occurred"
        }
        // The screen keeps its content, so the state returns to Success after the snackbar.
        showErrorSnackBar(message)
        _paymentOverviewState.postValue(State.Success)
    }

    /**
     * Screen-wide status; Error carries the exception shown when the whole screen displays the
     * error.
     */
    sealed class State {
        object Loading : State()
        object Success : State()
        data class Error(val exception: Exception) : State()
    }

    class ThreeDSecureVerificationException(message: String) : Exception(message)

    class PaymentApiException(message: String) : Exception(message)

    /**
     * Records which operation a 3DS-verified nonce should finish, with the ids needed to run it.
     */
    sealed class ThreeDsPurpose {
        data class ChangePaymentMethod(val paymentId: String) : ThreeDsPurpose()

        data class ChangeSubscriptionType(val paymentId: String, val subscriptionId: String) :
            ThreeDsPurpose()
    }
}
