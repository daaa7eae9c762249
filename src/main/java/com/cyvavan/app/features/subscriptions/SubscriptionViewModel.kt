/*
 * Loads the subscription plans and turns them into list rows. updateSubscription or
 * refreshSubscriptions publishes Loading, fetches the catalogue with the stored API key, then
 * publishes Success with the built rows or Error with a Failure. A plan set through
 * updateSubscription outranks the one the server marks current, and row clicks arrive through the
 * SubscriptionCallback this class implements.
 */
package com.cyvavan.app.features.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cyvavan.app.R
import com.cyvavan.app.core.Event
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.subscriptions.api.repository.SubscriptionRepository
import com.cyvavan.app.features.subscriptions.models.Subscription
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import user.prefs.UserPreferences

/**
 * The plan list: a notice, a title and one row per plan, the user's own plan marked current. No
 * plan can be changed from here; a click on one only says so.
 */
class SubscriptionViewModel(
    private val repository: SubscriptionRepository,
    private val userPreferences: UserPreferences,
) : ViewModel(), SubscriptionListAdapter.SubscriptionCallback {

    sealed class State {
        object Loading : State()
        data class Success(val items: List<SubscriptionListItem>) : State()
        data class Error(val failure: Failure) : State()
    }

    /**
     * Written only on the main thread: both by the direct assignment and by the coroutine in
     * viewModelScope, which runs on the main dispatcher.
     */
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    /**
     * Each click posts a fresh Event, so two clicks give two distinct values.
     */
    private val _subscriptionCantBeChangedState = MutableLiveData<Event<Unit>?>()
    val subscriptionCantBeChangedState: LiveData<Event<Unit>?> = _subscriptionCantBeChangedState

    private var currentSubscription: Subscription? = null

    /** Sets the user's plan (null: the one the server names) and loads the list. */
    fun updateSubscription(subscription: Subscription?) {
        // Kept across calls, so a later refreshSubscriptions still prefers it over the server's
        // current plan.
        currentSubscription = subscription
        refreshSubscriptions()
    }

    fun refreshSubscriptions() {
        _state.value = State.Loading
        viewModelScope.launch {
            val result = try {
                repository.getSubscriptions(userPreferences.getApiKey())
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                // 401, 403 and 406 count as unauthorized; a 500, for example, gives Kind.HTTP.
                // message() is the HTTP status text of the response.
                val kind = if (e.code() in UNAUTHORIZED) Failure.Kind.UNAUTHORIZED else Failure.Kind.HTTP
                _state.value = State.Error(Failure(kind, e.message()))
                // Returning here leaves Error as the last state, and no Success follows.
                return@launch
            } catch (e: Exception) {
                _state.value = State.Error(e.getFailure())
                return@launch
            }
            _state.value = State.Success(buildItems(result.plans, currentSubscription ?: result.current))
        }
    }

    override fun onSubscriptionCantBeChanged() {
        _subscriptionCantBeChangedState.value = Event(Unit)
    }

    private fun buildItems(plans: List<Subscription>, current: Subscription?): List<SubscriptionListItem> {
        // Plans can be chosen only once the trial has started; the rows tell, the click does not.
        val canChange = userPreferences.isTrialStarted() && !userPreferences.isSubscriptionExpired()
        return listOf(
            SubscriptionListItem.NoticeItem(R.string.subscription_list_notice),
            SubscriptionListItem.BigTitleItem(R.string.subscription_list_title, R.string.subscription_list_subtitle),
        ) + plans.map {
            // A plan is current when its type equals the current one's. Plans from the repository
            // always have a type, so a null current marks none.
            SubscriptionListItem.SubscriptionItem(it, it.type == current?.type, canChange)
        }
    }

    class Factory(
        private val repository: SubscriptionRepository,
        private val userPreferences: UserPreferences,
    ) : ViewModelProvider.Factory {
        /**
         * create builds a SubscriptionViewModel whatever class is asked for; the cast is
         * unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubscriptionViewModel(repository, userPreferences) as T
    }

    companion object {
        private val UNAUTHORIZED = setOf(401, 403, 406)
    }
}
