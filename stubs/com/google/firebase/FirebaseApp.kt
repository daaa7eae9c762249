// Stand-in for Firebase (firebase-common): not served here in a form that can start. Plain
// stand-in that talks to no server; it only keeps track of the default app.
package com.google.firebase

import android.content.Context

/** The default Firebase app of this process. */
class FirebaseApp private constructor(val applicationContext: Context) {

    val name: String get() = DEFAULT_APP_NAME

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"

        @Volatile
        private var default: FirebaseApp? = null

        /** Creates the default app once; later calls return the same app. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = synchronized(this) {
            // Always creates the app; the library reads options from resources and returns null
            // when there are none.
            default ?: FirebaseApp(context.applicationContext ?: context).also { default = it }
        }

        /** The default app; throws IllegalStateException before [initializeApp]. */
        @JvmStatic
        fun getInstance(): FirebaseApp = default
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.")
    }
}
