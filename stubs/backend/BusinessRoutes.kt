// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command.
package backend

class BusinessRoutes(private val s: State) {
    fun register(r: Router) {}
}
