/*
 * Hosts a navigation graph in a child fragment and keeps a back-press callback enabled exactly
 * while that host has an entry under the current one. Back therefore pops within the host first
 * and reaches the activity's own handling only on the start screen.
 */
package activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentActivitiesBinding
import com.cyvavan.app.R

/**
 * The activities tab of a driver: a navigation host that starts on the list of days and goes on
 * to a day's chart and a violation's detail. Its arguments ("driver_id") reach the
 * ActivityGraphViewModel that those screens share through this fragment. Inside the pager the host
 * is no primary navigation fragment, so back on a chart goes to the list through a callback here.
 */
class ActivitiesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentActivitiesBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment manager owns the host; the cast fails if the view with id
        // activities_nav_host is not a NavHostFragment.
        val navController = (childFragmentManager.findFragmentById(R.id.activities_nav_host) as NavHostFragment).navController
        // Starts disabled, so until a second destination is shown, back is left to the activity.
        val backToList = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        }
        // Tied to the view lifecycle, so the callback is removed with the view and a re-created
        // view does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backToList)
        // Runs on every destination change, the first included. For example, list to chart enables
        // the callback and popping back to the list disables it.
        navController.addOnDestinationChangedListener { controller, _, _ ->
            backToList.isEnabled = controller.previousBackStackEntry != null
        }
    }
}
