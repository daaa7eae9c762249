/*
 * A list of notifications, each with its text, time and read flag.
 */
package com.cyvavan.app.models.notifications

class NotificationResponse(val data: List<Notification>) {
    class Notification(
        val id: Long,
        val title: String,
        val message: String,
        val timestamp: Long,
        val read: Boolean,
    )
}
