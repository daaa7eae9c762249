/*
 * Builds the NavDirections for the two navigation actions that leave the payment overview screen,
 * and each one carries a single paymentMethod string. The action classes and the outer constructor
 * are private, so the companion factory functions are the only way to get these objects.
 * NavController.navigate reads actionId and arguments from the object that is returned.
 */
package com.cyvavan.app.features.payments.privatepayments.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvavan.app.R

class PaymentOverviewFragmentDirections private constructor() {
  private data class ActionPaymentsOverviewFragmentToSubscriptionSelectFragment(
    public val paymentMethod: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_payments_overview_fragment_to_subscription_select_fragment

    /**
     * A new Bundle is built on every read, and the receiving destination must read the value back
     * under the same "paymentMethod" key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("paymentMethod", this.paymentMethod)
        return result
      }
  }

  private data class ActionOpenRemovePaymentConfirmDialogFragment(
    public val paymentMethod: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_remove_payment_confirmDialogFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("paymentMethod", this.paymentMethod)
        return result
      }
  }

  public companion object {
    public fun actionPaymentsOverviewFragmentToSubscriptionSelectFragment(paymentMethod: String):
        NavDirections = ActionPaymentsOverviewFragmentToSubscriptionSelectFragment(paymentMethod)

    public fun actionOpenRemovePaymentConfirmDialogFragment(paymentMethod: String): NavDirections =
        ActionOpenRemovePaymentConfirmDialogFragment(paymentMethod)
  }
}
