// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// runs the stand-in server until the process is killed.
package backend

/** Usage: backend.MainKt [port] (default 8080; 0 = a free port). Prints the base URL. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8080
    val server = BackendServer.start(port)
    println(server.baseUrl)
    System.out.flush()
    Thread.currentThread().join()
}
