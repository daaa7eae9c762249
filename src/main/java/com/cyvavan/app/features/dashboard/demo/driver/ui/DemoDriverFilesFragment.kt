/*
 * Builds a read-only demo list of driver files from bundled JSON. onCreate reads the expired flag
 * from the arguments and creates the payments router, onCreateView inflates the binding, and
 * onViewCreated fills a fresh adapter with one header item and then one item per parsed file.
 * onActivityCreated subscribes to the subjects that the items emit into. The header choice depends
 * on the flag, so onCreate must run before onViewCreated, which the fragment lifecycle ensures.
 * All subscriptions sit in one CompositeDisposable, which is cleared together with the binding
 * when the view is destroyed.
 */
package com.cyvavan.app.features.dashboard.demo.driver.ui

import adapters.FilterAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.PaymentsRouter
import com.cyvavan.app.models.download.DriverFilesResponse
import com.cyvavan.app.ui.download.CardAttachActivity
import app.databinding.RelativeIncludeRecyclerBinding
import fixtures.DemoFixtures
import app.ui.items.DriverFileItem
import app.ui.items.HeaderButtonItem
import app.ui.items.HeaderButtonItem2
import user.prefs.UserPreferences
import adapter.AdapterItem
import extensions.ActionBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ui.showToast

/**
 * Demo version of the driver files screen. Shows the bundled sample files from
 * [DemoFixtures.driverFilesJson] under a header item; the header button opens card
 * attachment, or the payment flow when the subscription has expired.
 */
class DemoDriverFilesFragment : Fragment() {

    /**
     * Holds every subscription made in onActivityCreated. clear() in onDestroyView ends them but
     * leaves the container usable if the view is created again.
     */
    private val disposable = CompositeDisposable()
    private var _binding: RelativeIncludeRecyclerBinding? = null
    private lateinit var adapter: FilterAdapter<AdapterItem>

    /**
     * Handed to each DriverFileItem built in onViewCreated.
     */
    private val share: PublishSubject<DriverFileItem> = PublishSubject.create()
    private val expired: PublishSubject<Any> = PublishSubject.create()
    /**
     * A BehaviorSubject keeps its latest value and replays it to a new subscriber, so a value
     * pushed before onActivityCreated subscribes still sets the progress and list visibility.
     */
    private val loading: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val download: PublishSubject<Any> = PublishSubject.create()

    private var isSubscriptionExpired = false
    private lateinit var userPreferences: UserPreferences
    private lateinit var paymentsRouter: PaymentsRouter

    /**
     * Parses with a new Gson on each call. The JSON shape must match DriverFilesResponse, because
     * onViewCreated reads model.files straight from the result.
     */
    private fun fromFile(): DriverFilesResponse = Gson().fromJson(
        DemoFixtures.driverFilesJson(), DriverFilesResponse::class.java
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made each time the view is created, so adding the header and files
        // again cannot duplicate entries from an earlier view.
        adapter = FilterAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // When expired, the header button emits into expired, which starts the payment flow.
        // Otherwise the button emits into download, which opens card attachment.
        if (isSubscriptionExpired) {
            // The fourth constructor argument is left at its default value
            adapter.add(
                HeaderButtonItem2(
                    getString(R.string.company_subscription_expired_title),
                    null,
                    getString(R.string.company_subscription_expired_button),
                    click = expired
                )
            )
        } else {
            adapter.add(
                HeaderButtonItem(
                    getString(R.string.driver_files_title),
                    getString(R.string.driver_files_subtitle),
                    getString(R.string.button_download),
                    getString(R.string.in_the_process_of_generation),
                    download
                )
            )
        }

        // The header comes first, then the files in JSON order. An empty files list leaves only
        // the header.
        val model = fromFile()
        for (item in model.files) {
            adapter.add(DriverFileItem(item, share))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ActionBarUtils.addTo(
            download.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Each download emission opens CardAttachActivity. observeOn keeps this UI work on
                // the main thread.
                startActivity(Intent(context, CardAttachActivity::class.java))
            }, disposable
        )
        // The second lambda is the error consumer. It shows the network error toast only if the
        // expired stream signals an error, and the subscription ends after that.
        ActionBarUtils.addTo(
            expired.observeOn(AndroidSchedulers.mainThread()).subscribe({
                paymentsRouter.startPaymentFlow(context)
            }, {
                requireContext().showToast(getString(R.string.general_network_error), Toast.LENGTH_SHORT)
            }), disposable
        )
        ActionBarUtils.addTo(
            loading.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // true shows the header's progress bar and hides the list. false does the reverse.
                if (it) {
                    binding.header.progressBar.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.header.progressBar.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }, disposable
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userPreferences = App.instance.userPreferencesComponent.userPreferences()
        paymentsRouter = PaymentsRouter(userPreferences)
        // With no arguments bundle or no key, the flag stays false because getBoolean defaults to
        // false, so the normal download header is shown.
        arguments?.let { bundle ->
            isSubscriptionExpired = bundle.getBoolean("is_subscription_expired")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RelativeIncludeRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscriptions are cleared before the binding is nulled, so the loading subscriber
        // cannot reach a binding that is already gone.
        disposable.clear()
        _binding = null
    }

    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    private val binding: RelativeIncludeRecyclerBinding
        get() = _binding!!
}
