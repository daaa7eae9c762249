package h5

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics

/** com.google.firebase.crashlytics.ktx (`Firebase.crashlytics`) under its R8 name. */
object a_2 {
    /** Firebase.crashlytics, read through its shortened members */
    @JvmStatic
    fun a(firebase: Firebase): Crashlytics = Crashlytics(firebase.crashlytics)

    /** FirebaseCrashlytics: `e` is setCrashlyticsCollectionEnabled, `f` is setCustomKey. */
    class Crashlytics(val crashlytics: FirebaseCrashlytics) {
        /** setCrashlyticsCollectionEnabled(enabled) */
        fun e(enabled: Boolean) = crashlytics.setCrashlyticsCollectionEnabled(enabled)

        /** setCustomKey(key, value) */
        fun f(key: String, value: String) = crashlytics.setCustomKey(key, value)
    }
}
