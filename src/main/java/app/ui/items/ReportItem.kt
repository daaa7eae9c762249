/*
 * Shows a static comment row whose layout is chosen by the report kind. bind and unbind do
 * nothing, so each row's content comes entirely from its layout.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R

class ReportItem(private val layoutType: ReportKind) : AdapterItem {
    enum class ReportKind {
        REPORT,
        VIOLATION,
        UPLOAD,
        EXPIRATION
    }

    override fun getLayoutId(): Int {
        return when (this.layoutType) {
            ReportKind.REPORT -> R.layout.comments_report
            ReportKind.VIOLATION -> R.layout.comments_violation
            ReportKind.UPLOAD -> R.layout.comments_upload
            ReportKind.EXPIRATION -> R.layout.comments_expiration
        }
    }

    override fun bind(rootView: View) {
    }

    override fun unbind() {
    }
}
