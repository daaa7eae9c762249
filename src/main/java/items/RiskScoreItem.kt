package items

import adapter.AdapterItem
import android.view.View
import app.databinding.RiskScoreHeaderBinding
import com.cyvavan.app.R

/**
 * Header of the drivers' risk scores; its help button hands this item to click.
 */
class RiskScoreItem(private val click: X7.b_2<RiskScoreItem>) : AdapterItem {

    override fun getLayoutId() = R.layout.risk_score_header

    override fun bind(rootView: View) {
        RiskScoreHeaderBinding.bind(rootView).helpButton.setOnClickListener { click.f(this) }
    }
}
