// Stand-in for Cloud Functions for Firebase: see FirebaseFunctions.kt.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.functions.FirebaseFunctionsException.Code
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.Executors

class HttpsCallableReference internal constructor(
    private val functions: FirebaseFunctions,
    val name: String,
) {
    /**
     * Calls the function with [data] as a callable does: posts `{"data": …}` to `<cyvavan.functionsUrl>/<name>` in the
     * background and resolves to the answer's "result", or fails with its "error". Without that setting the task fails.
     */
    fun call(data: Any?): Task<HttpsCallableResult> {
        val url = System.getProperty("cyvavan.functionsUrl") ?: return Tasks.forException(
            FirebaseFunctionsException("Cannot call '$name' in ${functions.region}: no Cloud Functions host is reachable here", Code.UNAVAILABLE)
        )
        // Posts to the configured URL rather than the region's Cloud Functions host, and sends no
        // auth or App Check token.
        return Tasks.call(executor) { post("${url.trimEnd('/')}/$name", data) }
    }

    fun call(): Task<HttpsCallableResult> = call(null)

    private fun post(url: String, data: Any?): HttpsCallableResult {
        val body = JSONObject().put("data", JSONObject.wrap(data) ?: JSONObject.NULL).toString().toRequestBody("application/json".toMediaType())
        val answer = try {
            // Uses OkHttp's default timeouts, not the SDK's 70-second callable timeout.
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use { JSONObject(it.body!!.string()) }
        } catch (e: Exception) {
            throw FirebaseFunctionsException("Cannot call '$name' at $url: ${e.message}", Code.UNAVAILABLE)
        }
        // An unknown status becomes INTERNAL, and the error's details are dropped.
        answer.optJSONObject("error")?.let { e ->
            throw FirebaseFunctionsException(e.optString("message"), Code.values().firstOrNull { it.name == e.optString("status") } ?: Code.INTERNAL)
        }
        if (!answer.has("result")) throw FirebaseFunctionsException("Response is missing data field.", Code.INTERNAL)
        return HttpsCallableResult(decode(answer.get("result")))
    }

    /** JSON as the SDK hands it on: objects as maps, arrays as lists, null for JSON null. */
    private fun decode(v: Any?): Any? = when (v) {
        JSONObject.NULL -> null
        is JSONObject -> v.keys().asSequence().associateWith { decode(v.get(it)) }
        is JSONArray -> (0 until v.length()).map { decode(v.get(it)) }
        else -> v
    }

    private companion object {
        val client = OkHttpClient()
        val executor = Executors.newCachedThreadPool { Thread(it, "functions-call").apply { isDaemon = true } }
    }
}
