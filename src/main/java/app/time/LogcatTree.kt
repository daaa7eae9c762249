/*
 * Sends Timber logs of WARN and above to Logcat, using Log.wtf for ASSERT and Log.println for all
 * other priorities. Messages of CHUNK_MAX_SIZE characters or more are split into pieces, first at
 * newlines and then into slices of at most that length.
 */
package app.time

import android.util.Log

import kotlin.math.min

import timber.log.Timber

class LogcatTree : Timber.Tree() {
    companion object {
        private const val CHUNK_MAX_SIZE = 4000
    }

    // Filter out log messages with priority below WARN.
    override fun isLoggable(tag: String?, priority: Int) = priority !in listOf(
        Log.DEBUG, Log.INFO, Log.VERBOSE,
    )

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val messageLength = message.length
        // If it is short enough, then just send it.
        if (messageLength < CHUNK_MAX_SIZE) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            } else {
                Log.println(priority, tag, message)
            }

            return
        }

        // Else split it up.
        var i = 0
        // Each outer pass takes the text up to the next newline or the end, and the inner loop
        // sends it in slices. For example, a 9000-character line without newlines goes out as
        // 0–4000, 4000–8000 and 8000–9000.
        while (i < messageLength) {
            var newline = message.indexOf('\n', startIndex = i)
            newline = if (newline != -1) newline else messageLength
            do {
                val end = min(newline, i + CHUNK_MAX_SIZE)
                val part = message.substring(i, end)
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part)
                } else {
                    Log.println(priority, tag, part)
                }

                i = end
            } while (i < newline)
            // Steps past the newline character so that it is left out of every piece.
            i++
        }
    }
}
