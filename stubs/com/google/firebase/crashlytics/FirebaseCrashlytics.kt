// Stand-in for Firebase Crashlytics: not served here in a form that can start. Plain stand-in that
// sends nothing anywhere; it keeps the custom keys and the collection flag in memory.
package com.google.firebase.crashlytics

import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {
    private val keys = ConcurrentHashMap<String, String>()

    /** Whether crash collection was switched on; null until set. */
    @Volatile
    var isCrashlyticsCollectionEnabled: Boolean? = null
        private set

    /** The custom keys set so far. */
    val customKeys: Map<String, String> get() = HashMap(keys)

    /**
     * Keeps every key and its whole value, whereas real Crashlytics caps custom keys at 64 and
     * truncates long values.
     */
    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    companion object {
        private val INSTANCE = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = INSTANCE
    }
}
