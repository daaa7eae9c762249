/*
 * Keeps a working copy of one week's days that survives recreation and shows it as day items. A
 * click on a day reaches the editor through one subject that every item shares. An accepted editor
 * result replaces that day at its index and marks the week as edited. When the screen finishes, it
 * returns the whole list with the week's position, but only if something was edited.
 */
package com.cyvavan.app.ui.wtd.daily

import adapter.AdapterItem
import adapters.FilterAdapter
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityDailyScheduleBinding
import app.ui.isResultOk
import app.ui.items.WtdDayItem
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.models.wtd.WTDDay
import com.cyvavan.app.models.wtd.WTDWeek
import com.cyvavan.app.ui.wtd.daily.editor.DayTypeEditorActivity
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * The days of one week ("submitted_item", at "submitted_item_position" in the weekly list). A day
 * without activity opens the day type editor; when a day was changed, the screen hands the week's
 * days back ("edited_item", "edited_position").
 */
class DailyScheduleActivity : BaseActivity<ActivityDailyScheduleBinding>() {

    private val adapter = FilterAdapter<AdapterItem>()
    /**
     * A copy, so replacing a day never touches the list inside the week that was passed in.
     */
    private lateinit var days: ArrayList<WTDDay>
    private var weekPosition = 0
    private var driverId = 0L
    /**
     * Decides in finish whether a result is sent. It is saved together with days, so a recreated
     * screen still reports edits made before.
     */
    private var edited = false
    private val dayClicks = PublishSubject.create<WtdDayItem>()
    private var dayClicksSubscription: Disposable? = null

    override fun getViewBinding() = ActivityDailyScheduleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val week = intent.getParcelableExtra<WTDWeek>("submitted_item")!!
        days = ArrayList(savedInstanceState?.getParcelableArrayList("days") ?: week.days)
        edited = savedInstanceState?.getBoolean("edited") ?: false
        weekPosition = intent.getIntExtra("submitted_item_position", 0)
        driverId = intent.getLongExtra("driver_id", 0L)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("submitted_title")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Every WtdDayItem gets this same subject, so one subscription serves all the days.
        dayClicksSubscription = dayClicks.subscribe { openEditor(it) }
        showDays()
    }

    private fun showDays() {
        adapter.update(days.map { WtdDayItem(it, dayClicks) })
    }

    private fun openEditor(item: WtdDayItem) {
        val intent = Intent(this, DayTypeEditorActivity::class.java)
        intent.putExtra("submitted_item", item.getWtdDay())
        // indexOf compares by equality, so with two equal days the index of the first is sent. The
        // position that comes back is checked again on return.
        intent.putExtra("submitted_item_position", days.indexOf(item.getWtdDay()))
        intent.putExtra("driver_id", driverId)
        startActivityForResult(intent, REQUEST_DAY_TYPE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled editor and a result without data all leave days
        // unchanged.
        if (requestCode != REQUEST_DAY_TYPE || !resultCode.isResultOk || data == null) return
        @Suppress("DEPRECATION")
        val day = data.getParcelableExtra<WTDDay>("edited_item") ?: return
        val position = data.getIntExtra("edited_position", -1)
        // Rejects -1, which is the default when the position is missing, and any index beyond the
        // list.
        if (position !in days.indices) return
        days[position] = day
        edited = true
        showDays()
    }

    override fun onDestroy() {
        super.onDestroy()
        dayClicksSubscription?.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("days", days)
        outState.putBoolean("edited", edited)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Going through finish lets the up arrow return the same result as the back button.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        if (edited) {
            // Here the edited_item key carries the whole list of days, not a single day. If
            // nothing was edited, the caller gets the default cancelled result.
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("edited_item", days).putExtra("edited_position", weekPosition))
        }
        super.finish()
    }

    companion object {
        private const val REQUEST_DAY_TYPE = 24
    }
}
