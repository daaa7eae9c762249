/*
 * Base class of the personal data steps: it injects the router, owns the view binding and drives
 * each step's form through five hooks. setupForm runs once per view, and fillForm runs again
 * whenever loaded emits. storeForm runs on next and on pause, so the shared view model holds what
 * was typed when the view goes away. A subclass only labels its fields, copies values and
 * validates them.
 */
package com.cyvavan.app.features.persondata

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.FragmentPersonDataFormBinding
import com.cyvavan.app.App
import com.cyvavan.app.features.payments.PaymentsRouter
import com.cyvavan.app.features.persondata.api.dependency.DaggerPersonApiComponent
import com.cyvavan.app.features.persondata.api.dependency.PersonApiModule
import com.cyvavan.app.features.persondata.dependency.DaggerPersonDataComponent

/**
 * One step of the personal data form: up to three text fields, a country button and the button
 * that goes on. The steps share the activity's [PersonDataViewModel].
 */
abstract class PersonDataFormFragment : Fragment() {

    /** Continues to the payment screens once the data is saved. */
    lateinit var paymentsRouter: PaymentsRouter

    private var _binding: FragmentPersonDataFormBinding? = null
    protected val binding get() = _binding!!

    protected val viewModel: PersonDataViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Components are built on every attach; the cast means this fragment may only live in
        // PersonDataActivity, or it throws ClassCastException.
        val apiComponent = DaggerPersonApiComponent.builder()
            .networkComponent(App.instance.networkComponent)
            .personApiModule(PersonApiModule())
            .build()
        DaggerPersonDataComponent.factory()
            .create(apiComponent, App.instance.userPreferencesComponent.userPreferences(), requireActivity() as PersonDataActivity)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonDataFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupForm()
        // loaded replays its last value to each new view, so returning to a step fills it again
        // from the view model.
        viewModel.loaded.observe(viewLifecycleOwner) { fillForm() }
        binding.nextButton.setOnClickListener {
            // Stored first because validate checks the view model's values, not the fields.
            storeForm()
            if (validate()) onNext()
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the typed values when the user moves to another step or to the country picker and
        // this view is destroyed.
        storeForm()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Labels the fields, hides the unused ones and fills them from the view model. */
    protected abstract fun setupForm()

    /** Puts the view model's values into the fields that are still empty. */
    protected abstract fun fillForm()

    /** Copies the fields into the view model. */
    protected abstract fun storeForm()

    /** Marks the wrong fields; true when all are right. */
    protected abstract fun validate(): Boolean

    /**
     * Called only after validate returned true.
     */
    protected abstract fun onNext()

    protected fun fill(input: android.widget.EditText, value: String) {
        // Never overwrites typed text: a field holding "Ann" keeps it even if the view model has
        // "Anna".
        if (input.text.isNullOrEmpty()) input.setText(value)
    }
}
