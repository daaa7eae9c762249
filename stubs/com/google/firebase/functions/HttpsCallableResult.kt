// Stand-in for Cloud Functions for Firebase: see FirebaseFunctions.kt.
package com.google.firebase.functions

/** What a callable function returned. */
class HttpsCallableResult(val data: Any?)
