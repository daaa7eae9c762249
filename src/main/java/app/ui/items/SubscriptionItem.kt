/*
 * Fills a subscription row with several parts. These are a current-or-past status, an optional
 * type label, an optional billing interval and an expiry date, whose wording and colour follow
 * isExpired. The edit button is shown only when showEdit is set. It calls clickListener, which the
 * owner can replace with setClickListener before bind. The default listener routes to onRowClick,
 * whose body is empty.
 */
package app.ui.items

import adapter.AdapterItem
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.SubscriptionBinding
import app.time.TimeFormatter
import com.cyvavan.app.R
import com.cyvavan.app.features.subscriptions.models.Subscription
import com.cyvavan.app.features.subscriptions.models.getBilledEveryId
import com.cyvavan.app.features.subscriptions.models.getNameId
import java.util.concurrent.TimeUnit

class SubscriptionItem(private val subscription: Subscription, private val isCurrent: Boolean, private val isExpired: Boolean, private val showEdit: Boolean) : AdapterItem {

    // Does nothing until a listener is set via setClickListener
    private var clickListener: View.OnClickListener = View.OnClickListener {
        this.onRowClick(it)
    }

    private fun onRowClick(v: View?) {

    }

    override fun bind(rootView: View) {
        val viewBinding: SubscriptionBinding = SubscriptionBinding.bind(rootView)
        val context: Context = rootView.context
        val subscriptionStatus: TextView = viewBinding.subscriptionStatus
        // isCurrent only picks the status wording and affects no other field.
        subscriptionStatus.setText(if (isCurrent) context.getString(R.string.Subscription_StatusCurrent) else context.getString(R.string.Subscription_StatusPast))
        // getNameId and getBilledEveryId can return null, and a null id hides the matching text
        // view.
        val nameId: Int? = subscription.getNameId()
        val infoExpirationType: TextView = viewBinding.subscriptionInfoType
        if (nameId != null) {
            // When not expired, any known type label is shown. When expired, the label is shown
            // only if it is the expired label itself; otherwise the row is hidden.
            if (!isExpired) {
                viewBinding.subscriptionInfoType.setText(context.getString(nameId))
                infoExpirationType.setVisibility(View.VISIBLE)
            } else if (nameId == R.string.Subscription_Expired) {
                viewBinding.subscriptionInfoType.setText(context.getString(nameId))
                infoExpirationType.setVisibility(View.VISIBLE)
            } else {
                infoExpirationType.setVisibility(View.GONE)
            }
        } else {
            infoExpirationType.setVisibility(View.GONE)
        }
        val billedEveryId: Int? = subscription.getBilledEveryId()
        viewBinding.subscriptionInfoInterval.setVisibility(if (billedEveryId != null) View.VISIBLE else View.GONE)
        if (billedEveryId != null) {
            viewBinding.subscriptionInfoInterval.setText(context.getString(billedEveryId))
        }
        // expiresAt is in seconds and is converted to milliseconds for formatting. When it is
        // null, this method leaves the expiry view's text and colour as they were.
        val expiration: Int? = subscription.expiresAt
        if (expiration != null) {
            val millis: Long = TimeUnit.SECONDS.toMillis(expiration.toLong())
            // Expired rows use the main colour with the "expired since" placeholder. Others use
            // dark gray with "valid until". Both are filled with the same formatted date.
            if (isExpired) {
                viewBinding.subscriptionExpires.setTextColor(ContextCompat.getColor(context, R.color.main))
                viewBinding.subscriptionExpires.setText(context.getString(R.string.Subscription_ExpiredSincePlaceholder, TimeFormatter.formatTime(millis)))
            } else {
                viewBinding.subscriptionExpires.setTextColor(ContextCompat.getColor(context, R.color.darkerGray))
                viewBinding.subscriptionExpires.setText(context.getString(R.string.Subscription_ValidUntilPlaceholder, TimeFormatter.formatTime(millis)))
            }
        }
        val editButton: View = viewBinding.editButton
        // The listener is cleared when the button is hidden, so a hidden button holds no listener.
        if (showEdit) {
            editButton.setOnClickListener(this.clickListener)
            editButton.setVisibility(View.VISIBLE)
        } else {
            editButton.setOnClickListener(null)
            editButton.setVisibility(View.GONE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.subscription
    }

    override fun unbind() {}

    /**
     * Takes effect only on the next bind, since bind attaches whichever listener is stored at that
     * moment.
     */
    fun setClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }
}
