/*
 * Shows one downloaded driver file as a row: its name and its downloaded and uploaded times. A tap
 * on the row emits the item itself into the shared click subject, so a listener can read
 * driverFile from what it receives. The tap subscription made in bind is held in disposables, and
 * unbind clears it.
 */
package app.ui.items

import adapter.AdapterItem
import android.content.Context
import android.view.View
import app.databinding.DriverFileBinding
import app.time.TimeFormatter
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.models.download.DriverFile
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class DriverFileItem(
    val driverFile: DriverFile,
    private val click: PublishSubject<DriverFileItem>,
) : AdapterItem {

    private val disposables = CompositeDisposable()
    override fun getLayoutId(): Int = R.layout.driver_file

    /**
     * Timestamps arrive as epoch seconds, and null shows the no_value string. For example, 1,000
     * becomes 1,000,000 ms, which is then formatted in the zone stored under the time_zone
     * preference.
     */
    private fun formatDate(context: Context, date: Long?): String {
        if (date == null) return context.getString(R.string.no_value)

        val time = TimeUnit.SECONDS.toMillis(date)

        val timeZone =
            App.instance.userPreferencesComponent.userPreferences()
                .getString("time_zone", "")
        return TimeFormatter.formatDateTime(
            time,
            timeZone,
        )
    }

    override fun bind(rootView: View) {
        val binding = DriverFileBinding.bind(rootView)
        val ctx = rootView.context

        binding.fileName.text = driverFile.fileName

        binding.downloadedAt.text = formatDate(ctx, driverFile.downloadedAt)

        binding.uploadedAt.text = formatDate(ctx, driverFile.uploadedAt)

        binding.container.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { click.onNext(this) }
            .also { disposables.add(it) }
    }

    override fun unbind() {
        disposables.clear()
    }
}
