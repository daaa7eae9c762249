/*
 * Profile tab screen. It builds its own component in onCreate. In onViewCreated it wires the list
 * to the view model's items and opens the matching screen for each one-shot destination event. A
 * separate link view model fetches the card-reader purchase link. Its loading flag is mirrored
 * into the profile view model, and each emitted link is opened through ExternalUrlLauncher.
 * Settings is started for a result so the activity can be recreated on return.
 */
package com.cyvavan.app.features.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentProfileBinding
import app.time.AccountDeletionHelper
import app.time.buyCardReaderUrl
import com.cyvavan.app.App
import com.cyvavan.app.core.list.decoration.DelegatingItemDecoration
import com.cyvavan.app.features.info.InfoActivity
import com.cyvavan.app.features.info.model.InfoKind
import com.cyvavan.app.features.linkauth.LinkAuthViewModel
import com.cyvavan.app.features.myprofile.MyProfileActivity
import com.cyvavan.app.features.payments.PaymentsRouter
import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsActivity
import com.cyvavan.app.features.profile.dependency.DaggerProfileComponent
import com.cyvavan.app.features.profile.list.ProfileAdapter
import com.cyvavan.app.features.profile.list.decorations.CompanyProfileDecorationDelegate
import com.cyvavan.app.features.profile.list.decorations.DriverProfileDecorationDelegate
import com.cyvavan.app.features.profile.model.ProfileDestination
import com.cyvavan.app.features.settings.SettingsActivity
import com.cyvavan.app.ui.download.CardAttachActivity
import kotlinx.coroutines.launch
import utils.ExternalUrlLauncher
import javax.inject.Inject

/**
 * The last tab of the dashboards: the account's name and the destinations its role may open.
 */
class ProfileFragment : Fragment() {

    /**
     * Assigned by the component in onCreate, like every lateinit field here; reading it earlier
     * throws.
     */
    @Inject
    lateinit var adapter: ProfileAdapter

    @Inject
    lateinit var viewModel: ProfileViewModel

    @Inject
    lateinit var paymentsRouter: PaymentsRouter

    /**
     * Created by the viewModels delegate outside the Dagger graph and scoped to this fragment, so
     * it survives rotation.
     */
    private val linkViewModel: LinkAuthViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through safe
     * calls.
     */
    private var binding: FragmentProfileBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before any view callback, so onViewCreated can rely on the
        // injected fields.
        DaggerProfileComponent.factory()
            .create(App.instance.networkComponent, this, App.instance.userPreferencesComponent.userPreferences())
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProfileBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProfileFragment.adapter
            // Both delegates sit behind one decoration. Each view creation inflates a fresh
            // RecyclerView, so decorations do not pile up.
            addItemDecoration(DelegatingItemDecoration(DriverProfileDecorationDelegate(), CompanyProfileDecorationDelegate()))
        }
        // Each new list replaces the old one whole and redraws every row, with no diffing.
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        // The event wrapper makes each destination open once, not again when the observer
        // reattaches after rotation.
        viewModel.action.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let(::open) }
        // The loading flag is copied into the profile view model each time it changes.
        linkViewModel.linkLoading.observe(viewLifecycleOwner) { viewModel.linkLoading = it }
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed;
        // a null link is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            linkViewModel.linkFlow.collect { link -> link?.let { ExternalUrlLauncher.open(requireContext(), it) } }
        }
        // The profile is refreshed on every view creation, including after rotation.
        viewModel.updateProfile()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be freed while the fragment itself lives on.
        binding = null
    }

    @Deprecated("Settings is opened for a result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the language may have changed under Settings, so the app's screen is drawn again
        if (resultCode == Activity.RESULT_OK && requestCode == SETTINGS_REQUEST_CODE) requireActivity().recreate()
    }

    /**
     * Runs only for events not handled yet, on the main thread from the LiveData observer.
     */
    private fun open(kind: ProfileDestination.Kind) {
        val context = requireContext()
        when (kind) {
            ProfileDestination.Kind.CARD_DOWNLOAD -> startActivity(Intent(context, CardAttachActivity::class.java))
            ProfileDestination.Kind.COMPANY_PAYMENTS -> CompanyPaymentsActivity.open(context)
            ProfileDestination.Kind.DRIVER_PAYMENTS -> paymentsRouter.startPaymentFlow(context)
            // While a link request is loading, a repeated tap is ignored, so at most one request
            // runs at a time.
            ProfileDestination.Kind.BUY_READER ->
                if (linkViewModel.linkLoading.value != true) linkViewModel.getLinkToOpen(buyCardReaderUrl(), true)
            ProfileDestination.Kind.MY_PROFILE -> MyProfileActivity.open(context)
            // Started with the fragment as caller, so the result comes back to onActivityResult
            // under this request code.
            ProfileDestination.Kind.SETTINGS -> SettingsActivity.open(SETTINGS_REQUEST_CODE, this)
            ProfileDestination.Kind.INFO -> InfoActivity.open(context, InfoKind.INFO)
            // Logout gets all three preference stores from the application object, not from this
            // fragment's component.
            ProfileDestination.Kind.LOGOUT -> AccountDeletionHelper.logout(
                requireActivity(),
                App.instance.userPreferencesComponent.userPreferences(),
                App.instance.filePreferencesComponent.filePreferences(),
                App.instance.applicationPreferencesComponent.applicationPreferences(),
            )
        }
    }

    companion object {
        /**
         * onActivityResult recreates the activity only for this code with RESULT_OK.
         */
        private const val SETTINGS_REQUEST_CODE = 1410
    }
}
