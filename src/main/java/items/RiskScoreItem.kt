/*
 * Binds the risk score header's help button so that a tap pushes this item into the given subject.
 */
package items

import adapter.AdapterItem
import android.view.View
import app.databinding.RiskScoreHeaderBinding
import com.cyvavan.app.R
import io.reactivex.subjects.PublishSubject

/**
 * Header of the drivers' risk scores; its help button hands this item to click.
 */
class RiskScoreItem(private val click: PublishSubject<RiskScoreItem>) : AdapterItem {

    override fun getLayoutId() = R.layout.risk_score_header

    override fun bind(rootView: View) {
        // A PublishSubject replays nothing, so only observers subscribed before the tap see it.
        RiskScoreHeaderBinding.bind(rootView).helpButton.setOnClickListener { click.onNext(this) }
    }
}
