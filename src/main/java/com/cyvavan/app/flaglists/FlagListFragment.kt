/*
 * Base fragment for flag lists. It owns the shared list layout binding and adds the divider, and
 * it leaves filling the list to subclasses through initRecyclerView.
 */
package com.cyvavan.app.flaglists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.FragmentFlagListBinding

abstract class FlagListFragment: Fragment() {

    private var _binding: FragmentFlagListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    protected val binding get() = _binding!!

    abstract fun initRecyclerView(initialSelectedCode: String? = null)

    private fun setRecyclerDivider() {
        binding.recyclerView.addItemDecoration(
            FlagDividerDecoration(requireContext())
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFlagListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep a reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per created view, and each new view has a fresh RecyclerView, so dividers do
        // not stack up.
        setRecyclerDivider()
    }

}
