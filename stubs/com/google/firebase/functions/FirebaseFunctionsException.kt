// Stand-in for Cloud Functions for Firebase: see FirebaseFunctions.kt.
package com.google.firebase.functions

import com.google.firebase.FirebaseException

/**
 * Lacks the details value that the real exception carries from the error answer.
 */
class FirebaseFunctionsException(message: String, val code: Code) : FirebaseException(message) {
    /** The status of a failed call, as a callable's error answer names it. */
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }
}
