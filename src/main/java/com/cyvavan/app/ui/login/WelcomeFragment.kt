/*
 * Shows the welcome screen inside the login navigation. Its buttons navigate to registerFragment,
 * start RegisterActivity or open the terms screen. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.cyvavan.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentWelcomeBinding
import navigation.FragmentNavigator
import com.cyvavan.app.R
import com.cyvavan.app.features.register.ui.RegisterActivity
import com.cyvavan.app.ui.conditions.TOSActivity

class WelcomeFragment : Fragment() {


    private var _binding: FragmentWelcomeBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun openRegister() {
        // Started from the host activity, so the REQ_CODE_REGISTER result reaches
        // LoginActivity.onActivityResult. When the fragment is detached, activity is null and
        // nothing is started.
        activity?.startActivityForResult(
            Intent(requireActivity(), RegisterActivity::class.java),
            LoginActivity.REQ_CODE_REGISTER
        )
    }

    private fun openTerms() {

        val intent = Intent(this.requireActivity(), TOSActivity::class.java)

        // TOSActivity reads the document_type extra to choose the document it shows.
        intent.putExtra("document_type", "terms_of_service")

        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this._binding = FragmentWelcomeBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment does not keep the destroyed view hierarchy alive.
        this._binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.applicationLogo.visibility = View.VISIBLE

        // The binding field is nullable, which means animationView is absent from at least one
        // layout variant.
        binding.animationView?.setApplyingOpacityToLayersEnabled(true)

        binding.signUpButton.setOnClickListener {

            // Sign-up both navigates within the graph and opens RegisterActivity.
            FragmentNavigator.animateToFragment(this, R.id.registerFragment)

            openRegister()
        }

        binding.dismissButton.setOnClickListener {

            FragmentNavigator.animateToFragment(this, R.id.registerFragment)

        }

        binding.termsButton.setOnClickListener {

            openTerms()
        }

    }

}
