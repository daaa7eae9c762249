/*
 * Loads the notification list with the saved API key, shows it in a FilterAdapter, and records the
 * newest timestamp as the last notification seen. Tapping an unread row posts its id, then reloads
 * the whole list, so the bold style clears from the server's state. Every request goes into one
 * CompositeDisposable that onDestroy disposes. Errors hide the spinner: a 401 is handed to the
 * account helper, and anything else shows a toast.
 */
package com.cyvavan.app.ui.notifications

import adapter.AdapterItem
import adapters.FilterAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityNotifyBinding
import app.time.AccountDeletionHelper
import app.time.TimeFormatter
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.models.notifications.NotificationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ui.showToast
import user.prefs.UserPreferences
import java.util.concurrent.TimeUnit

/**
 * The user's notifications, newest first (GET api/v1/user/notifications). Unread ones are bold;
 * tapping one marks it read (POST api/v1/user/notifications?id). Opening the list counts as having
 * seen the newest one, so the toolbar bell turns back to normal.
 */
class NotifyActivity : BaseActivity<ActivityNotifyBinding>() {

    private val adapter = FilterAdapter<AdapterItem>()
    private val disposable = CompositeDisposable()
    /**
     * Set in onCreate before load, which reads it.
     */
    private lateinit var userPreferences: UserPreferences

    override fun getViewBinding() = ActivityNotifyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userPreferences = App.instance.userPreferencesComponent.userPreferences()
        title = getString(R.string.notifications)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, any disposable added later is disposed at once, so no callback outlives
        // the activity.
        disposable.dispose()
    }

    private fun load() {
        disposable.add(
            App.instance.netComponent.userService().notifications(userPreferences.getApiKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show(it.data) }, ::showError)
        )
    }

    /**
     * Stores the largest timestamp; for example, 100, 250 and 180 store 250. An empty list shows
     * the empty text and leaves the stored value unchanged.
     */
    private fun show(notifications: List<NotificationResponse.Notification>) {
        binding.progressBar.visibility = View.GONE
        binding.emptyText.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        notifications.maxOfOrNull { it.timestamp }?.let { userPreferences.setLastNotification(it) }
        // Replaces every row, and each row gets markRead as its click handler.
        adapter.update(notifications.map { NotificationItem(it, ::markRead) })
    }

    /**
     * Rows already read send nothing. Otherwise the list is reloaded once the server confirms the
     * change, rather than being updated locally.
     */
    private fun markRead(notification: NotificationResponse.Notification) {
        if (notification.read) return
        disposable.add(
            App.instance.netComponent.userService().notifications(userPreferences.getApiKey(), notification.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::load, ::showError)
        )
    }

    private fun showError(error: Throwable) {
        binding.progressBar.visibility = View.GONE
        // A 401 goes to AccountDeletionHelper.handleUnauthorized with the preferences. Any other
        // failure shows a short generic toast.
        if (error is HttpException && error.code() == 401) {
            AccountDeletionHelper.handleUnauthorized(this, userPreferences)
        } else {
            showToast(getString(R.string.unknown_error), Toast.LENGTH_SHORT)
        }
    }

    private class NotificationItem(
        private val notification: NotificationResponse.Notification,
        private val onClick: (NotificationResponse.Notification) -> Unit,
    ) : AdapterItem {
        override val layoutRes get() = R.layout.notification_item

        /**
         * Timestamps are in seconds, so 90 becomes 90000 ms before formatting. Unread titles are
         * bold and read ones are normal; the message keeps its default style.
         */
        override fun bind(rootView: View) {
            val style = if (notification.read) Typeface.NORMAL else Typeface.BOLD
            rootView.findViewById<TextView>(R.id.notification_time)!!.text =
                TimeFormatter.formatTime(TimeUnit.SECONDS.toMillis(notification.timestamp))
            rootView.findViewById<TextView>(R.id.notification_title)!!.apply {
                text = notification.title
                setTypeface(null, style)
            }
            rootView.findViewById<TextView>(R.id.notification_message)!!.text = notification.message
            rootView.setOnClickListener { onClick(notification) }
        }
    }
}
