// Stand-in for Firebase Cloud Messaging's message: see FirebaseMessagingService.kt.
package com.google.firebase.messaging

/** A received message: its data payload and, when it carries one, its notification part. */
class RemoteMessage(
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
) {
    /**
     * Holds only a title and body, unlike the real Notification.
     */
    class Notification(val title: String? = null, val body: String? = null)
}
