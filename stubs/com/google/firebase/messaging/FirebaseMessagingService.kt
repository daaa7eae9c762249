// Stand-in for Firebase Cloud Messaging's service: not served here in a form that can start. Plain
// stand-in: no server delivers messages here; a test can call onMessageReceived itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    /** Called for each message that arrives. */
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    /** Called when the registration token changes. */
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
