// Stand-in for Cloud Functions for Firebase: see FirebaseFunctions.kt.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class HttpsCallableReference internal constructor(
    private val functions: FirebaseFunctions,
    val name: String,
) {
    /** Calls the function with [data]; here the task always fails, because no functions host is reachable. */
    fun call(data: Any?): Task<HttpsCallableResult> = Tasks.forException(
        FirebaseFunctionsException(
            "Cannot call '$name' in ${functions.region}: no Cloud Functions host is reachable here",
            FirebaseFunctionsException.Code.UNAVAILABLE,
        )
    )

    fun call(): Task<HttpsCallableResult> = call(null)
}
