// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// an HTTP server on 127.0.0.1 whose answers are computed from the in-memory State seeded from seed.json.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Start with `BackendServer.start(port)` (0 = a free port); `baseUrl` ends with a slash.
 * All handlers run under one lock on [state], so tests may read or change [state] inside `synchronized(server.state)`.
 */
class BackendServer(port: Int = 0, val state: State = State.load()) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { r ->
        Thread(r, "backend-stand-in").apply { isDaemon = true }
    }
    private val router = Router()

    /** Every request seen, as "METHOD path?query", for tests. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        UserRoutes(state).register(router)
        AccountRoutes(state).register(router)
        DriverRoutes(state).register(router)
        BusinessRoutes(state).register(router)
        val billing = BillingRoutes(state).also { it.register(router) }
        GraphqlRoutes(state, billing).register(router)
        server.executor = executor
        server.createContext("/") { handle(it) }
        server.start()
    }

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    /** Test helper: logs the user in without HTTP and returns a fresh api key. */
    fun login(email: String): String = synchronized(state) {
        state.issueKey(state.userByEmail(email) ?: error("no seeded user $email"))
    }

    private fun handle(ex: HttpExchange) {
        val resp = try {
            val uri = ex.requestURI
            val req = Req(
                method = ex.requestMethod.uppercase(),
                path = uri.rawPath.trim('/').split('/').joinToString("/") { java.net.URLDecoder.decode(it, Charsets.UTF_8) },
                query = parseQuery(uri.rawQuery),
                headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") },
                body = ex.requestBody.readBytes().toString(Charsets.UTF_8),
            )
            requests += req.method + " " + req.path + (uri.rawQuery?.let { "?$it" } ?: "")
            synchronized(state) { router.dispatch(req) } ?: fail(404, "No endpoint ${req.method} ${req.path}")
        } catch (e: HttpError) {
            fail(e.code, e.message ?: "Error")
        } catch (e: Exception) {
            e.printStackTrace()
            fail(500, "Internal error: ${e.message}")
        }
        try {
            val bytes = resp.body.toByteArray()
            if (resp.body.isNotEmpty()) ex.responseHeaders.add("Content-Type", resp.contentType)
            ex.sendResponseHeaders(resp.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } finally {
            ex.close()
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendServer = BackendServer(port)
    }
}

/** The user of `?apiKey=` (or an `apiKey` header, as the GraphQL clients send it); 401 when unknown. */
fun State.auth(req: Req): User {
    val key = req.param("apiKey") ?: req.headers["apikey"]
    return userByKey(key) ?: throw HttpError(401, "Invalid or expired API key")
}

fun State.isBusinessStaff(u: User) = companyOf(u).type == "business" && (u.has("admin") || u.has("user") || u.has("kiosk"))

/** The driver if this user may see its data: their own driver, or any driver of their company for business staff. */
fun State.driverFor(u: User, driverId: Long): Driver {
    val d = driver(driverId) ?: notFound("Driver $driverId not found")
    val allowed = d.companyId == u.companyId && (d.id == u.driverId || isBusinessStaff(u) || companyOf(u).type == "private")
    if (!allowed) forbidden("No access to driver $driverId")
    return d
}

/** For business endpoints: the company of a business admin/user; 403 for others. */
fun State.businessCompany(u: User): Company {
    val c = companyOf(u)
    if (c.type != "business" || !(u.has("admin") || u.has("user"))) forbidden("Business account required")
    return c
}
