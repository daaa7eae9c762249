// Stand-in for Firebase Crashlytics (its Kotlin extension): see FirebaseCrashlytics.kt.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

/** The FirebaseCrashlytics instance of the default app. */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
