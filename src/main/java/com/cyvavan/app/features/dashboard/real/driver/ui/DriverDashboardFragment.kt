/*
 * Shows a driver's dashboard as a two-column grid list. While the view model reports loading, the
 * list holds skeleton placeholders. The list is then replaced by the dashboard items fetched with
 * the stored API key, or by an empty or error state. Once items arrive, click handlers are
 * attached to them so they open the violation screen for a date range, open a help dialog or
 * toggle the host pager's swiping. Preferences, the view model and the payments router are set up
 * in onCreate before onViewCreated starts the subscriptions, which all share one
 * CompositeDisposable emptied when the view is destroyed.
 */
package com.cyvavan.app.features.dashboard.real.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.features.dashboard.real.driver.DashboardNavigationVM
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import com.cyvavan.app.features.payments.PaymentsRouter
import com.cyvavan.app.ui.download.CardAttachActivity
import com.cyvavan.app.ui.violation.ui.driver.PrivateViolationActivity
import app.databinding.RecyclerFabBinding
import extensions.addPromoHolder
import extensions.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.items.ButtonItem
import items.GapDecorationItem
import items.TrialBannerItem
import app.ui.items.ViolationCountItem
import app.ui.items.ViolationGraphsItem
import app.ui.items.ViolationItem
import adapters.FilterAdapter
import user.prefs.ApplicationPreferences
import user.prefs.FilePreferences
import user.prefs.UserPreferences
import adapter.AdapterItem
import retrofit2.HttpException
import skeleton.SkeletonItem
import skeleton.SkeletonSpacerItem
import app.time.AccountDeletionHelper
import app.time.DateRangeDefaults
import app.time.ViewModelFactories
import app.time.dpToPx
import java.util.Date
import java.util.concurrent.TimeUnit

class DriverDashboardFragment : Fragment() {
    private val dashboardNavigationVM by activityViewModels<DashboardNavigationVM>()

    private lateinit var viewModelFactory: DriverDashboardViewModelFactory
    private lateinit var viewModel: DriverDashboardViewModel

    /**
     * Collects every subscription made in initObservers. It is cleared rather than disposed in
     * onDestroyView, so it can take new subscriptions when the fragment gets a new view.
     */
    private val disposable = CompositeDisposable()

    private var _binding: RecyclerFabBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var uPrefs: UserPreferences
    private lateinit var fPrefs: FilePreferences
    private lateinit var aPrefs: ApplicationPreferences
    private lateinit var paymentsRouter: PaymentsRouter

    /**
     * Belongs to the fragment rather than the view, so its items survive view recreation, and
     * initViews attaches it to each new RecyclerView.
     */
    private val adapter = FilterAdapter<AdapterItem>()

    // Items of this layout take one grid column, all others span the full width.
    private val dashboardSpan = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == R.layout.skeleton_private_double_string) {
                GRID_ITEM_SIZE_ONE_COLUMN
            } else {
                GRID_ITEM_SIZE_FULL_WIDTH
            }
        }
    }
    /**
     * The height is recomputed on every read by converting DECOR_GAP_HEIGHT (80 dp) to pixels for
     * the current screen density.
     */
    private val gapListener = object : GapDecorationItem.GapListener {
        override val gapHeight: Int
            get() = DECOR_GAP_HEIGHT.dpToPx
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uPrefs = App.instance.userPreferencesComponent.userPreferences()
        fPrefs = App.instance.filePreferencesComponent.filePreferences()
        aPrefs = App.instance.applicationPreferencesComponent.applicationPreferences()
        viewModelFactory = ViewModelFactories.driverDashboardFactory()
        viewModel = ViewModelProvider(this, viewModelFactory).get(DriverDashboardViewModel::class.java)
        // When there are no arguments, the driver id falls back to 0.
        viewModel.driverId = arguments?.getLong("driver_id") ?: 0
        // Set before any view exists, so dashboard items can open the help dialog through the view
        // model (see the ViolationCountItem handler). The dialog lives in the child fragment
        // manager under a fixed tag.
        viewModel.onInfoClickListener = { violationType ->
            val dialog = HelpDialog.newInstance(violationType)
            dialog.show(childFragmentManager, DRIVER_DASHBOARD_HELP)
        }
        paymentsRouter = PaymentsRouter(uPrefs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerFabBinding.bind(inflater.inflate(R.layout.recycler_fab, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    private fun initObservers() {
        // True swaps the list for skeleton placeholders, and false empties it. The dashboard
        // subscriber below also clears the list before filling it, so whichever emission arrives
        // last decides what is shown.
        viewModel.loading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        adapter.clear()
                        adapter.addAll(skeletonViewItems())
                    } else {
                        adapter.clear()
                    }
                }
                .addTo(disposable)
        viewModel.violationGraph()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Emissions without a violationDateMs are ignored; the rest open the violation
                    // screen for that single day.
                    it.violationDateMs?.let { time -> openPrivateViolationActivitySelectedDay(time) }
                }
                .addTo(disposable)
        // The API key is read once each time a view is created, and an empty string is passed when
        // none is stored.
        viewModel.dashboard(uPrefs.getString("apiKey", ""))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ violations ->
                        adapter.clear()
                        if (violations.isNotEmpty()) {
                            // Added before the violations so the promo or trial banner sits at the
                            // top of the list.
                            addTrialHolder(requireContext())
                            adapter.addAll(violations)
                            adapter.add(GapDecorationItem(gapListener))
                            // Runs over every adapter item, including the banner and the gap.
                            // Types not listed are left untouched.
                            adapter.items.forEach {
                                when (it) {
                                    is ViolationItem -> {
                                        it.onClick = View.OnClickListener {
                                            openPrivateViolationActivityLastFourWeeks()
                                        }
                                    }
                                    is ButtonItem -> {
                                        it.clickListener = View.OnClickListener {
                                            openPrivateViolationActivityLastFourWeeks()
                                        }
                                    }

                                    is ViolationCountItem -> it.onClick = View.OnClickListener {
                                        viewModel.onInfoClickListener(KEY_INFRINGEMENTS)
                                    }

                                    is ViolationGraphsItem -> {
                                        // Lets the graph item turn the host pager's swiping on and
                                        // off while it handles its own horizontal gestures. The
                                        // cast only holds when the host is a DriverActivity.
                                        it.enableViewPager2Scrolling = { enabled ->
                                            val activity =
                                                requireActivity() as DriverActivity
                                            activity.binding.viewPager.isUserInputEnabled =
                                                enabled
                                        }
                                    }
                                }
                            }
                            // A full rebind is needed because the click handlers are set only
                            // after the items were added.
                            adapter.notifyDataSetChanged()
                        } else {
                            // An empty result shows the empty state with no trial or promo banner.
                            adapter.showEmpty()
                        }
                    }, {
                        // The host activity may already be null here, and then a 401 is not acted
                        // on.
                        handleNetworkError(activity, uPrefs, aPrefs, fPrefs, it)
                    }).addTo(disposable)
    }

    private fun addTrialHolder(context: Context) {
        val isPrivate = uPrefs.getUserType() == UserPreferences.AccountType.PRIVATE
        // With demo-data onboarding, only private accounts get the promo holder, and no trial
        // banner is shown whatever the subscription.
        if (uPrefs.getOnboardingState() == "ONBOARDING_DEMO_DATA") {
            if (isPrivate) {
                adapter.addPromoHolder(requireContext(), false)
            }
        } else {
            val trialAccount = uPrefs.isSubscriptionType() == "trial"
            if (isPrivate && trialAccount) {
                val curTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                // getExpiresAt is compared against the current time in seconds, and whole days are
                // truncated toward zero before adding one. For example, 36 hours left gives 1 + 1
                // = 2 days, and 10 hours left gives 0 + 1 = 1 day.
                val trialDaysLeft = (TimeUnit.SECONDS.toDays(uPrefs.getExpiresAt() - curTime)).toInt() + 1
                adapter.add(TrialBannerItem(
                        title = getString(R.string.start_scanning),
                        subtitle = context.resources.getQuantityString(R.plurals.trial_banner_subtitle, trialDaysLeft).format(trialDaysLeft),
                        buttonText = getString(R.string.button_buy),
                        showButton = true,
                        clickListener = {
                            paymentsRouter.startPaymentFlow(context)
                        }
                ))
            }
        }
    }

    private fun addNetworkErrorHolder() {
        adapter.clear()
        adapter.showError()
    }

    /**
     * A 401 hands off to AccountDeletionHelper and leaves the list as it is. Any other HTTP
     * status, or any non-HTTP failure, clears the list and shows the error state.
     */
    private fun handleNetworkError(
        activity: FragmentActivity?,
        userPreferences: UserPreferences,
        applicationPreferences: ApplicationPreferences,
        filePreferences: FilePreferences,
        throwable: Throwable
    ) {
        if (throwable is HttpException) {
            if (throwable.code() == 401) {
                activity?.let { AccountDeletionHelper.handleUnauthorized(it, userPreferences) }
            } else {
                addNetworkErrorHolder()
            }
        } else {
            addNetworkErrorHolder()
        }
    }

    private fun initViews() {
        binding.recyclerView.apply {
            // Two columns. dashboardSpan lets skeleton double-string rows take one column and
            // gives every other item the full width.
            val layout = GridLayoutManager(this@DriverDashboardFragment.context, GRID_COLUMN_COUNT, GridLayoutManager.VERTICAL, false)
            layout.spanSizeLookup = dashboardSpan
            adapter = this@DriverDashboardFragment.adapter
            layoutManager = layout
        }
        // The floating button opens the card attach screen, whatever the dashboard state.
        binding.addButton.setOnClickListener {
            openCardDownload()
        }
    }

    private fun openCardDownload() {
        val intent = Intent(context, CardAttachActivity::class.java)
        startActivity(intent)
    }

    private fun openPrivateViolationActivityLastFourWeeks() {
        val intent = Intent(requireActivity(), PrivateViolationActivity::class.java).apply {
            // Both openers pass the driver id with a FROM/TO pair. This one uses the default range
            // from DateRangeDefaults.
            putExtra("DRIVER_ID", viewModel.driverId)
            putExtra("FROM", DateRangeDefaults.from())
            putExtra("TO", DateRangeDefaults.to())
        }
        // The flag lives in the activity-scoped view model, so it outlasts this fragment. It is
        // set before the new activity starts.
        dashboardNavigationVM.isDriverViolationOpened = true
        startActivity(intent)
    }

    private fun openPrivateViolationActivitySelectedDay (dateMs: Long) {
        val intent = Intent(requireActivity(), PrivateViolationActivity::class.java).apply {
            putExtra("DRIVER_ID", viewModel.driverId)
            // The FROM and TO bounds both come from the same selected timestamp.
            putExtra("FROM", DateRangeDefaults.fromOf(Date(dateMs)))
            putExtra("TO", DateRangeDefaults.toOf(Date(dateMs)))
        }
        dashboardNavigationVM.isDriverViolationOpened = true
        startActivity(intent)
    }

    /**
     * Builds placeholders shaped like the loaded dashboard: four card rows, one single-column
     * double-string row, a spacer, a count item showing zero, three violation rows and a bottom
     * gap.
     */
    private fun skeletonViewItems(): MutableList<AdapterItem> {
        val items = mutableListOf<AdapterItem>()
        for (i in 0 until 4) {
            items.add(SkeletonItem(SkeletonItem.Type.PRIVATE_CARD_ROW))
        }
        items.add(SkeletonItem(SkeletonItem.Type.PRIVATE_DOUBLE_STRING))
        items.add(SkeletonSpacerItem())
        // This placeholder count item gets no click handler, because handlers are only attached in
        // the dashboard subscriber.
        items.add(ViolationCountItem(0, false))
        for (i in 0 until 3) {
            items.add(SkeletonItem(SkeletonItem.Type.PRIVATE_VIOLATION))
        }
        items.add(GapDecorationItem(gapListener))
        return items
    }

    companion object {
        private const val GRID_COLUMN_COUNT = 2
        /**
         * Equal to GRID_COLUMN_COUNT, so an item with this span fills the whole row.
         */
        private const val GRID_ITEM_SIZE_FULL_WIDTH = 2
        private const val GRID_ITEM_SIZE_ONE_COLUMN = 1

        private const val DECOR_GAP_HEIGHT = 80

        /**
         * Passed as the violation type when the count item's info click opens the help dialog.
         */
        const val KEY_INFRINGEMENTS = "infringements"
        private const val DRIVER_DASHBOARD_HELP = "DRIVER_DASHBOARD_HELP_DIALOG"
    }
}
