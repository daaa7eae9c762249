// Stand-in for Cloud Functions for Firebase: not served here in a form that can start. Plain stand-in
// whose callables post to the functions URL the system property cyvavan.functionsUrl names (the
// backend stand-in in tests and the start); without it no functions host is reachable and every call fails.
package com.google.firebase.functions

import com.google.firebase.FirebaseApp

class FirebaseFunctions private constructor(val app: FirebaseApp, val region: String) {

    /** A reference to the callable function [name]. */
    fun getCallable(name: String): HttpsCallableReference = HttpsCallableReference(this, name)

    companion object {
        // Builds a new instance on every call, whereas the real SDK reuses one per app and region.
        @JvmStatic
        fun getInstance(app: FirebaseApp, region: String): FirebaseFunctions = FirebaseFunctions(app, region)

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFunctions = FirebaseFunctions(app, "us-central1")
    }
}
