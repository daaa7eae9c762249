/*
 * Language picker inside the register graph, working like the country picker. Each time
 * observeChanges delivers the view model's language, it rebuilds the adapter with that code
 * selected. A tap sends the chosen language to the view model and navigates up. The enter
 * transition waits until the list is about to draw.
 */
package com.cyvavan.app.features.register.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.time.LanguageCodes
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.flaglists.language.LanguageFlagAdapter
import com.cyvavan.app.flaglists.language.LanguageListFragment
import extensions.observeChanges

class RegistrationLanguageFragment: LanguageListFragment() {

    private val viewModel by activityViewModels<RegisterViewModel>()

    override fun initRecyclerView(initialSelectedCode: String?) {
        languageAdapter = LanguageFlagAdapter(initialSelectedCode)
        languageAdapter.setOnItemClick {
            // The tapped position indexes LanguageCodes.getCodes(). The view model receives the
            // code paired with its display name, looked up from resources at tap time in the
            // current locale.
            val language = Language(LanguageCodes.getCodes()[it])
            viewModel.updateLanguage(Pair(language.code, requireContext().getString(language.getNameId())))
            findNavController().navigateUp()
        }

        binding.recyclerView.adapter = languageAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Held until the observer below has built the adapter, so the screen does not animate in
        // with an empty list.
        postponeEnterTransition()

        viewModel.language.observeChanges(viewLifecycleOwner) {
            // The first element of the pair is the code to preselect, or null when no language is
            // set.
            initRecyclerView(it?.first)
            (view.parent as? ViewGroup)?.doOnPreDraw {
                startPostponedEnterTransition()
            }
        }
    }
}
