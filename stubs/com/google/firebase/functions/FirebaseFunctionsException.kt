// Stand-in for Cloud Functions for Firebase: see FirebaseFunctions.kt.
package com.google.firebase.functions

import com.google.firebase.FirebaseException

class FirebaseFunctionsException(message: String, val code: Code) : FirebaseException(message) {
    /** The failure kinds the stand-in reports. */
    enum class Code { UNAVAILABLE }
}
