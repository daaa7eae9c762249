package activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentActivitiesBinding

/**
 * The activities tab of a driver: a navigation host that starts on the list of days and goes on
 * to a day's chart and a violation's detail. Its arguments ("driver_id") reach the
 * ActivityGraphViewModel that those screens share through this fragment.
 */
class ActivitiesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentActivitiesBinding.inflate(inflater, container, false).root
}
