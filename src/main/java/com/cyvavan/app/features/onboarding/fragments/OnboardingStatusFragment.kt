/*
 * Shows a Lottie progress screen during onboarding, for either data analysis or demo data
 * generation depending on a navigation argument, then reacts to onboarding events from the view
 * model shared with the activity. On a success event it fetches the user status on an IO thread,
 * saves it and notifies a StatusManager. On an error event, or if that fetch fails, it reports the
 * message, shows a snackbar on the onboarding activity and pops the back stack. Rx subscriptions
 * live in a CompositeDisposable that is cleared with the view.
 */
package com.cyvavan.app.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import api.ApiRequestBuilder
import com.airbnb.lottie.LottieDrawable
import com.cyvavan.app.App
import com.cyvavan.app.ErrorReporter
import com.cyvavan.app.R
import com.cyvavan.app.base.StatusManager
import com.cyvavan.app.core.extensions.errorSnack
import com.cyvavan.app.features.onboarding.OnboardingActivity
import com.cyvavan.app.features.onboarding.OnboardingViewModel
import app.databinding.RelativeLottieBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import utils.addTo

class OnboardingStatusFragment : Fragment() {

    /**
     * Scoped to the activity, so events emitted by the onboarding activity or its other fragments
     * arrive here.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    private var _binding: RelativeLottieBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView sets _binding back to null.
     */
    private val binding: RelativeLottieBinding
        get() = _binding!!
    private val args: OnboardingStatusFragmentArgs by navArgs()
    /**
     * Assigned only when a success event arrives; reading it earlier throws.
     */
    private lateinit var statusManager: StatusManager

    val disposable = CompositeDisposable()

    private val userPreferences by lazy { App.instance.userPreferencesComponent.userPreferences() }
    private val applicationPreferences by lazy {
        App.instance.applicationPreferencesComponent.applicationPreferences()
    }
    private val filePreferences by lazy {
        App.instance.filePreferencesComponent.filePreferences()
    }

    /**
     * Analysis mode shows both views: the circle plays once while the analyzing animation loops.
     */
    private fun animateAnalyze() {
        binding.subtitleView.text = getString(R.string.onboarding_processing)
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = getString(R.string.analyze_data)
        binding.secondaryAnimation.visibility = View.VISIBLE
        binding.secondaryAnimation.setAnimation("circle.json")
        binding.secondaryAnimation.loop(false)
        binding.primaryAnimation.visibility = View.VISIBLE
        binding.primaryAnimation.setAnimation("analyzing.json")
        binding.primaryAnimation.loop(true)
        binding.primaryAnimation.playAnimation()
        binding.secondaryAnimation.playAnimation()
    }

    private fun animateDemoGeneration() {
        binding.subtitleView.text = getString(R.string.onboarding_please_wait_moment)
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = getString(R.string.onboarding_generating_demo_data)

        binding.secondaryAnimation.visibility = View.VISIBLE
        binding.secondaryAnimation.setAnimation("onboarding_loading_anim.json")
        // INFINITE makes the loading animation loop until the view is torn down.
        binding.secondaryAnimation.repeatCount = LottieDrawable.INFINITE

        // Demo mode uses only the secondary view, so the primary one is removed from layout.
        binding.primaryAnimation.visibility = View.GONE

        binding.secondaryAnimation.playAnimation()
    }

    /**
     * The snackbar is skipped if the host is not an OnboardingActivity or its binding is null, but
     * the report and back navigation still happen.
     */
    private fun handleError(msg: String) {
        ErrorReporter.reportErrorMessage(msg)
        val onboardingActivity = activity as? OnboardingActivity
        onboardingActivity?.binding?.root?.let {
            it.errorSnack(msg)
        }
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RelativeLottieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing cancels a pending status request so its callbacks cannot touch the nulled
        // binding; clear rather than dispose keeps the container usable if the view is recreated.
        disposable.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (args.isDemoDataGeneration) {
            animateDemoGeneration()
        } else {
            animateAnalyze()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous handler on a new event, but the handler returns
            // right after subscribing, so an earlier status request keeps running until the
            // disposable is cleared.
            viewModel.onboardingEventFlow.collectLatest { event ->
                if (event == OnboardingViewModel.OnboardingEvent.AnalyzeSuccessEvent ||
                    event == OnboardingViewModel.OnboardingEvent.DemoGenerationSuccessEvent
                ) {
                    // A new StatusManager is built for each success event, bound to the current
                    // activity.
                    statusManager = StatusManager(
                        userPreferences,
                        applicationPreferences,
                        filePreferences,
                        requireActivity(),
                    )
                    // The stored API key defaults to an empty string; results are dropped after
                    // the switch to the main thread when no key is stored, so neither save nor
                    // error handling runs then.
                    ApiRequestBuilder()
                        .getUserStatus(userPreferences.getString("apiKey", ""))
                        .subscribeOn(Schedulers.io())
                        .map { response -> response.data }
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { userPreferences.hasApiKey() }
                        .subscribe({ response ->
                            userPreferences.saveUserStatus(response)
                            // Runs only after the fetched status has been saved.
                            statusManager.onStatusUpdated()
                        }, { error ->
                            when (event) {
                                is OnboardingViewModel.OnboardingEvent.AnalyzeSuccessEvent -> {
                                    // The failure message follows the success event that started
                                    // the request, for example an analysis success whose status
                                    // fetch fails reports the analyze error.
                                    handleError(getString(R.string.analyze_data_error))
                                }

                                is OnboardingViewModel.OnboardingEvent.DemoGenerationSuccessEvent -> {
                                    handleError(getString(R.string.onboarding_error_generating_demo_data))
                                }

                                else -> {}
                            }
                        }).addTo(disposable)
                } else if (event is OnboardingViewModel.OnboardingEvent.AnalyzeErrorEvent) {
                    // Error events carry their own string resource id, which is resolved here.
                    handleError(getString(event.stringId))
                } else if (event is OnboardingViewModel.OnboardingEvent.DemoGenerationErrorEvent) {
                    handleError(getString(event.stringId))
                }
            }
        }
    }
}
