/*
 * Builds implicit intents for web links, mail addresses and phone numbers, and hands them to
 * whichever installed app resolves them.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens links, mail and the dialer in the apps that handle them.
 */
object ExternalUrlLauncher {

    /**
     * Context.startActivity throws ActivityNotFoundException when no app handles the URI.
     */
    fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Returns null when no installed app resolves the mailto intent.
     */
    fun createEmailIntent(context: Context, address: String): Intent? =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")).takeIf { it.resolveActivity(context.packageManager) != null }

    /**
     * Spaces are stripped first, so "+49 30 1234" becomes "tel:+49301234". Returns null when no
     * dialer resolves it.
     */
    fun createPhoneIntent(context: Context, phone: String): Intent? =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone.replace(" ", "")}")).takeIf { it.resolveActivity(context.packageManager) != null }
}
