/*
 * Sends error reports to a named Firebase callable function in a fixed region, with platform, app
 * name, version label and user id alongside the message. reportThrowable also adds the OS release
 * and places the stack trace in a triple-backtick block after the message. Both methods return the
 * callable's result data as a Task of String.
 */
package com.cyvavan.app

import text.capitalize
import com.google.firebase.FirebaseApp
import android.os.Build
import com.google.firebase.functions.FirebaseFunctions
import com.google.android.gms.tasks.Task
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

object ErrorReporter {

    /**
     * Resolved when the object is first used, so the default FirebaseApp must already be
     * initialized by then.
     */
    private val functions = FirebaseFunctions.getInstance(FirebaseApp.getInstance(), "europe-west2")

    fun reportErrorMessage(errorMessage: String): Task<String> {
        val requestPayload = hashMapOf(
            "platform" to ":android:",
            "app" to "cyvavan".capitalize(Locale.ROOT),
            "version" to "1.19.1 (344)",
            "user" to App.instance.userPreferencesComponent.userPreferences().getUserId().toString(),
            "error" to errorMessage,
        )
        return functions
            .getCallable(FUNCTION_POST_ERROR_TO_SLACK)
            .call(requestPayload)
            .continueWith { task -> task.result?.data as String }
    }

    fun reportThrowable(throwable: Throwable): Task<String> {
        // printStackTrace writes into the StringWriter, whose text then holds the full trace,
        // including causes.
        val stackTrace = StringWriter().apply {
            throwable.printStackTrace(PrintWriter(this))
        }.toString()

        val requestPayload = hashMapOf(
            "platform" to ":android: ${Build.VERSION.RELEASE}",
            "app" to "cyvavan".capitalize(Locale.ROOT),
            "version" to "1.19.1 (344)",
            "user" to App.instance.userPreferencesComponent.userPreferences().getUserId().toString(),
            "error" to "${throwable.message}\n\n```$stackTrace```",
        )
        return functions
            .getCallable(FUNCTION_POST_ERROR_TO_SLACK)
            .call(requestPayload)
            .continueWith { task -> task.result?.data as String }
    }

    private const val FUNCTION_POST_ERROR_TO_SLACK = "postErrorToSlack"
}
