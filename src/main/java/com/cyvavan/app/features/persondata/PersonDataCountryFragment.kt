/*
 * Country picker for the person data flow that reuses the country list screen and writes the
 * chosen country into the activity-scoped view model before going back. The list is built only
 * once the country value is observed, and the enter transition waits until then.
 */
package com.cyvavan.app.features.persondata

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvavan.app.flaglists.country.CountryAdapter
import com.cyvavan.app.flaglists.country.CountryListFragment
import app.time.DependencyContainer
import extensions.observeChanges

class PersonDataCountryFragment : CountryListFragment() {

    /**
     * Activity-scoped, so the chosen country reaches the other screens sharing this view model.
     */
    private val viewModel: PersonDataViewModel by activityViewModels()

    override fun initRecyclerView(initialSelectedCode: String?) {
        countryAdapter = CountryAdapter(initialSelectedCode)
        countryAdapter.setOnItemClick {
            // The click position indexes getCountries(), so the adapter rows must follow that
            // list's order.
            val country = DependencyContainer.ProfileDetailsDependencies.getCountries()[it]
            viewModel.updateCountry(country)
            findNavController().popBackStack()
        }
        binding.recyclerView.adapter = countryAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Holds the enter transition until the list is built and about to draw.
        postponeEnterTransition()
        viewModel.country.observeChanges(
            viewLifecycleOwner
        ) {
            // The first part of the observed value becomes the highlighted code, and each
            // delivered value rebuilds the adapter.
            initRecyclerView(it.first)

            (view.parent as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }
        }
    }
}
