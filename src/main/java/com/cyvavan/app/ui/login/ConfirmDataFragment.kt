/*
 * Collects the device model, the Android release and whether USB host mode is present, and shows
 * them in one formatted line. The pair button sends the same values to
 * LoginViewModel.registerDevice. Success moves on to the pairing screen; failure restores the
 * button and shows an error. The request is kept in a disposable set that is cleared when the view
 * goes, before the binding is dropped.
 */
package com.cyvavan.app.ui.login

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentConfirmDataBinding
import app.time.ViewModelFactories
import com.cyvavan.app.R
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows a kiosk account the data of this device (model, Android release, USB host support) and
 * registers the device with the backend as the account's download station.
 */
class ConfirmDataFragment : Fragment() {

    private var _binding: FragmentConfirmDataBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this screen and the other login screens share one LoginViewModel
     * and its loading flag.
     */
    private val viewModel: LoginViewModel by activityViewModels { ViewModelFactories.loginViewModelFactory() }

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConfirmDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here and reused both for the displayed text and for the registration call, so
        // the two always agree.
        val otgAvailable = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)
        binding.deviceText.text = getString(
            R.string.pairing_device,
            Build.MODEL,
            Build.VERSION.RELEASE,
            getString(if (otgAvailable) R.string.pairing_usb_supported else R.string.pairing_usb_missing),
        )
        // The USB flag is captured when the view is created and is not re-read on each tap.
        binding.pairButton.setOnClickListener { pair(otgAvailable) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before the binding is dropped, so a late result cannot reach a null binding.
        disposables.clear()
        _binding = null
    }

    /**
     * Hides any earlier error, shows progress and disables the button while the call runs, so
     * repeated taps do not register twice. Only the error path re-enables it, since success
     * navigates away from this screen.
     */
    private fun pair(otgAvailable: Boolean) {
        binding.errorText.isVisible = false
        binding.progressBar.isVisible = true
        binding.pairButton.isEnabled = false
        addTo(
            viewModel.registerDevice(Build.MODEL, Build.VERSION.RELEASE, otgAvailable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { viewModel.setLoading(false) }
                .subscribe({ findNavController().navigate(R.id.action_confirm_to_pairing) }, {
                    binding.progressBar.isVisible = false
                    binding.pairButton.isEnabled = true
                    binding.errorText.setText(R.string.error_device_not_registered)
                    binding.errorText.isVisible = true
                }),
            disposables,
        )
    }
}
