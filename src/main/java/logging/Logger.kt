/*
 * Thin wrappers over Timber.d; with no Timber tree planted, these calls print nothing.
 */
package logging

/**
 * Debug log of the app's decisions, written through Timber.
 */
class Logger private constructor() {
    fun log(message: String) = timber.log.Timber.d(message)

    companion object {
        // The single shared instance, since the constructor is private.
        val instance = Logger()

        /** The same log without an instance; a null message is logged as "null". */
        fun log(message: String?) = timber.log.Timber.d(message)
    }
}
