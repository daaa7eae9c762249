package logging

import timber.log.Timber

/** The app's debug log. */
class Logger {
    companion object {
        fun log(message: String?) = Timber.d(message)
    }
}
