// Stand-in for Firebase App Check: not served here in a form that can start. Plain stand-in that
// attests nothing and talks to no server; it keeps the installed provider factory.
package com.google.firebase.appcheck

import com.google.firebase.FirebaseApp

/**
 * getInstance keeps one object per default app and builds a fresh one when the default app
 * changes.
 */
class FirebaseAppCheck private constructor(val app: FirebaseApp) {

    /** The factory installed last, or null. */
    @Volatile
    var providerFactory: AppCheckProviderFactory? = null
        private set

    /**
     * Only stores the factory: the real App Check also starts getting tokens from it, but nothing
     * is attested here.
     */
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        providerFactory = factory
    }

    companion object {
        @Volatile
        private var instance: FirebaseAppCheck? = null

        /** The App Check of the default app; throws IllegalStateException before FirebaseApp.initializeApp. */
        @JvmStatic
        fun getInstance(): FirebaseAppCheck = synchronized(this) {
            val app = FirebaseApp.getInstance()
            instance?.takeIf { it.app === app } ?: FirebaseAppCheck(app).also { instance = it }
        }
    }
}
