// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command.
package backend

class GraphqlRoutes(private val s: State) {
    fun register(r: Router) {}
}
