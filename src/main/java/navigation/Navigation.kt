/*
 * Thin navigation helpers for fragments. navigateSafely first checks that the current destination
 * owns the action.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun navigate(fragment: Fragment, directions: NavDirections) = fragment.findNavController().navigate(directions)

fun navigate(fragment: Fragment, destinationId: Int) = fragment.findNavController().navigate(destinationId)

/**
 * Navigates only when the current destination has the action, so a second tap that arrives after
 * the first one already left the screen does nothing.
 */
fun Fragment.navigateSafely(directions: NavDirections) {
    val navController = findNavController()
    // A null current destination or an unknown action id both skip navigation, so NavController
    // never gets the chance to throw.
    if (navController.currentDestination?.getAction(directions.actionId) != null) {
        navController.navigate(directions)
    }
}
