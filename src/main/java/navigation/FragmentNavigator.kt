/*
 * Navigates a fragment's NavController to a destination id with fixed slide animations for both
 * forward and back moves.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/**
 * Moves the fragment's nav graph to another destination with a slide animation.
 */
object FragmentNavigator {

    fun animateToFragment(fragment: Fragment, destinationId: Int) {
        val options = NavOptions.Builder()
            .setEnterAnim(android.R.anim.slide_in_left)
            .setExitAnim(android.R.anim.slide_out_right)
            .setPopEnterAnim(android.R.anim.slide_in_left)
            .setPopExitAnim(android.R.anim.slide_out_right)
            .build()
        // No arguments are passed. The fragment must sit in a NavHost, or findNavController
        // throws.
        fragment.findNavController().navigate(destinationId, null, options)
    }
}
