/*
 * Country picker inside the register graph. Each time observeChanges delivers the view model's
 * country, it rebuilds the adapter with that country's code marked as selected. A tap writes the
 * chosen country to the view model and navigates up to the form. The enter transition is held back
 * until the rebuilt list is about to draw.
 */
package com.cyvavan.app.features.register.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.time.DependencyContainer
import com.cyvavan.app.flaglists.country.CountryAdapter
import com.cyvavan.app.flaglists.country.CountryListFragment
import extensions.observeChanges

class RegistrationCountryFragment: CountryListFragment() {

    private val viewModel by activityViewModels<RegisterViewModel>()

    override fun initRecyclerView(initialSelectedCode: String?) {
        countryAdapter = CountryAdapter(initialSelectedCode)
        countryAdapter.setOnItemClick {
            // The click gives a list position, used as an index into the dependency container's
            // country list.
            val country = DependencyContainer.ProfileDetailsDependencies.getCountries()[it]
            viewModel.updateCountry(country)
            findNavController().navigateUp()
        }

        binding.recyclerView.adapter = countryAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postponeEnterTransition()

        viewModel.country.observeChanges(viewLifecycleOwner) {
            // The first element of the pair is the code, or null when no country is set.
            initRecyclerView(it?.first)
            (view.parent as? ViewGroup)?.doOnPreDraw {
                startPostponedEnterTransition()
            }
        }
    }
}
