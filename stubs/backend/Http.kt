// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// request/response types, the router and JSON helpers of the stand-in server.
package backend

import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** One HTTP request as the handlers see it. Header names are lower-case. */
class Req(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    val body: String,
) {
    var pathParams: Map<String, String> = emptyMap()

    fun param(name: String): String? = query[name]?.firstOrNull()
    fun params(name: String): List<String> = query[name].orEmpty()
    fun path(name: String): String = pathParams.getValue(name)

    /** The body parsed as a JSON object; an empty or non-object body gives an empty map. */
    val json: Map<String, Any?> by lazy {
        if (body.isBlank()) emptyMap() else {
            @Suppress("UNCHECKED_CAST")
            (runCatching { Json.parse(body) }.getOrNull() as? Map<String, Any?>) ?: emptyMap()
        }
    }

    /** A value from the query, else from the JSON body, as text. */
    fun value(name: String): String? = param(name) ?: json[name]?.let { Json.text(it) }
}

class Resp(val code: Int, val body: String = "", val contentType: String = "application/json; charset=utf-8")

fun ok(body: Any?): Resp = Resp(200, Json.write(body))
fun empty(): Resp = Resp(200, "")
fun fail(code: Int, message: String, extra: Map<String, Any?> = emptyMap()): Resp =
    Resp(code, Json.write(linkedMapOf<String, Any?>("message" to message) + extra))

/** Thrown by a handler to end the request with an error answer. */
class HttpError(val code: Int, message: String) : RuntimeException(message)

fun notFound(what: String): Nothing = throw HttpError(404, what)
fun badRequest(what: String): Nothing = throw HttpError(400, what)
fun forbidden(what: String = "Access denied"): Nothing = throw HttpError(403, what)

/** Routes "api/v1/drivers/{id}/wtd" style patterns (no leading slash) to handlers. */
class Router {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Req) -> Resp)

    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, handler: (Req) -> Resp) {
        val names = mutableListOf<String>()
        val regex = pattern.trim('/').split('/').joinToString("/") { part ->
            if (part.startsWith("{") && part.endsWith("}")) {
                names += part.substring(1, part.length - 1); "([^/]+)"
            } else Regex.escape(part)
        }
        routes += Route(method, Regex(regex), names, handler)
    }

    fun get(pattern: String, handler: (Req) -> Resp) = add("GET", pattern, handler)
    fun post(pattern: String, handler: (Req) -> Resp) = add("POST", pattern, handler)

    /** Null when no route matches the path; 405 when the path matches with another method. */
    fun dispatch(req: Req): Resp? {
        var pathMatched = false
        for (route in routes) {
            val m = route.regex.matchEntire(req.path) ?: continue
            pathMatched = true
            if (route.method != req.method) continue
            req.pathParams = route.names.zip(m.groupValues.drop(1)).toMap()
            return route.handler(req)
        }
        return if (pathMatched) fail(405, "Method ${req.method} not allowed on ${req.path}") else null
    }
}

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** Parses JSON; whole numbers come back as Long (Moshi reads every number as Double). */
    fun parse(text: String): Any? = whole(adapter.fromJson(text))

    private fun whole(v: Any?): Any? = when (v) {
        is Double -> if (v == Math.floor(v) && !v.isInfinite() && Math.abs(v) < 9.0E15) v.toLong() else v
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap()) { it.key.toString() to whole(it.value) }
        is List<*> -> v.map { whole(it) }
        else -> v
    }
    fun write(value: Any?): String = adapter.toJson(value)

    /** A JSON value as text: numbers without a needless ".0". */
    fun text(v: Any?): String? = when (v) {
        null -> null
        is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong().toString() else v.toString()
        else -> v.toString()
    }

    fun long(v: Any?): Long? = when (v) {
        is Number -> v.toLong()
        is String -> v.toLongOrNull()
        else -> null
    }

    fun bool(v: Any?): Boolean? = when (v) {
        is Boolean -> v
        is String -> v.toBooleanStrictOrNull()
        else -> null
    }
}

fun parseQuery(raw: String?): Map<String, List<String>> {
    if (raw.isNullOrEmpty()) return emptyMap()
    val out = linkedMapOf<String, MutableList<String>>()
    for (pair in raw.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), StandardCharsets.UTF_8)
        val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8)
        out.getOrPut(k) { mutableListOf() } += v
    }
    return out
}
