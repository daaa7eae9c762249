package com.cyvavan.app.features.subscriptions.ui

import androidx.annotation.StringRes
import com.cyvavan.app.features.subscriptions.models.Subscription

/**
 * Represents a particular item of the subscription list, that may show some notices,
 * title with a description and information about some subscription
 *
 * @property id an item identifier
 */
sealed class SubscriptionListItem(val id: Int = NO_ID) {

    /**
     * Each subclass passes its own constant, so ids are shared by all items of one kind. For
     * example, two NoticeItems both have id 0.
     */
    companion object {
        /**
         * This is the default id for a subclass that passes none.
         */
        private const val NO_ID = -1
        private const val NOTICE_ID = 0
        private const val TITLE_ID = 1
        private const val SUBSCRIPTION_ID = 2
    }

    /**
     * Represents a short view with some important notice
     *
     * @property noticeResId resource id which describes the notice
     */
    data class NoticeItem(
        @StringRes val noticeResId: Int
    ) : SubscriptionListItem(NOTICE_ID)

    /**
     * Represents a title with a subtitle of the subscription list
     *
     * @property titleResId resource id which describes the title
     * @property subtitleResId resource id which describes the subtitle
     */
    data class BigTitleItem(
        @StringRes val titleResId: Int,
        @StringRes val subtitleResId: Int
    ) : SubscriptionListItem(TITLE_ID)

    /**
     * Represents a particular subscription, its price and other information
     *
     * @property subscription an instance of the [Subscription] model
     * @property isCurrent means does this subscription belong to the current user
     * @property canChangeSubscription means could user switch to this subscription,
     * extend this subscription or not
     */
    data class SubscriptionItem(
        val subscription: Subscription,
        val isCurrent: Boolean,
        val canChangeSubscription: Boolean
    ) : SubscriptionListItem(SUBSCRIPTION_ID)
}
