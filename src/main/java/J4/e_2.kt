package J4

import com.google.firebase.appcheck.AppCheckProviderFactory
import com.google.firebase.appcheck.FirebaseAppCheck

/** com.google.firebase.appcheck.FirebaseAppCheck under its R8 name: `a()` is getInstance(). */
class e_2 private constructor(val appCheck: FirebaseAppCheck) {

    /** installAppCheckProviderFactory(factory) */
    fun f(factory: AppCheckProviderFactory) = appCheck.installAppCheckProviderFactory(factory)

    companion object {
        /** FirebaseAppCheck.getInstance() */
        @JvmStatic
        fun a(): e_2 = e_2(FirebaseAppCheck.getInstance())
    }
}
