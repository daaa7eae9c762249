/*
 * Handles Firebase Cloud Messaging callbacks. An incoming message becomes a system notification
 * that opens SplashActivity, but only if the user's notification preference is on. A refreshed
 * token is stored and marked unsent, then startup initialization runs on a background coroutine.
 * showNotification builds a one-shot PendingIntent, makes sure the channel exists on Android 8 and
 * later, and posts the notification. Both callbacks reach app-wide components by casting the
 * application to App.
 */
package com.cyvavan.app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.StartupInitializer

class MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val app = application as App

        // When notifications are disabled the message is dropped, with nothing stored or shown.
        if (app.netComponent.preferences().isNotificationsEnabled) {
            showNotification(remoteMessage)
        }
    }

    /**
     * Keeps the new token and sends it to the backend when a user is logged in; the start screen
     * sends it later otherwise.
     */
    override fun onNewToken(token: String) {
        val preferences = (application as App).userPreferencesComponent.userPreferences()
        preferences.setPushToken(token)
        // The token is saved and flagged unsent before init runs, so that call already sees the
        // new token as pending.
        preferences.setPushTokenSent(false)
        // This scope is not tied to the service's lifecycle, so the work is not cancelled when the
        // service stops.
        CoroutineScope(Dispatchers.IO).launch { StartupInitializer.init() }
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        val context = applicationContext
        val title = context.getString(R.string.app_name)
        // Messages without a notification payload, such as data-only ones, fall back to this fixed
        // text.
        val message = remoteMessage.notification?.body ?: "We have some new stuff to offer you."
        val pendingIntent =
            Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.let { intent ->
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 a PendingIntent must declare its mutability. FLAG_ONE_SHOT
                    // lets it fire only once.
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ONE_SHOT
                } else {
                    PendingIntent.FLAG_ONE_SHOT
                }
                // The request code comes from the message's hash, so separate messages usually get
                // separate PendingIntents instead of sharing one.
                PendingIntent.getActivity(context, remoteMessage.hashCode(), intent, flags)
            }
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8. Creating the same channel ID on every message keeps
        // settings the user has already changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = CHANNEL_DESC
                enableLights(true)
                // The pattern waits 0 ms, vibrates 300 ms, pauses 200 ms, then vibrates 300 ms.
                vibrationPattern = longArrayOf(0, 300, 200, 300)
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(channel)
        }

        val notificationBuilder =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setColor(ContextCompat.getColor(context, R.color.background_primary))
                .setSmallIcon(R.drawable.notification_icon)
        // The ID is the body text's hash. Two messages with the same body replace one
        // notification, while different bodies stack.
        val notificationId = message.hashCode()
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    companion object {
        private const val CHANNEL_ID = "cyvavan_channel"
        private const val CHANNEL_NAME = "My Notifications"
        private const val CHANNEL_DESC = "Cyvavan Notifications"
    }
}
