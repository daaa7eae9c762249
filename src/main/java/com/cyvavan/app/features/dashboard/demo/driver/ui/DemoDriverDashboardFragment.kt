/*
 * Shows a fixed demo of the driver dashboard in a two-column grid. onCreate reads the subscription
 * flag from the arguments. On each new view, onViewCreated sets up the grid and refills the
 * adapter in this order: a header, eight progress cards, three date rows, a violation graph, the
 * violation count and report, and a bottom gap. The flag picks the header: either a pay item whose
 * clicks go through the `expired` subject to the payment flow, or a download card that shares a
 * listener with the add button. Subscriptions and the binding live only between onViewCreated and
 * onDestroyView.
 */
package com.cyvavan.app.features.dashboard.demo.driver.ui

import adapters.FilterAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.features.dashboard.demo.driver.DemoDriverActivity
import com.cyvavan.app.features.dashboard.real.driver.ui.HelpDialog
import com.cyvavan.app.features.payments.PaymentsRouter
import com.cyvavan.app.models.violation.DriverViolationModel
import com.cyvavan.app.ui.download.CardAttachActivity
import app.databinding.RecyclerFabBinding
import extensions.addTo
import ui.showToast
import items.GapDecorationItem
import items.DoubleStringItem
import items.DownloadButtonItem
import app.ui.items.HeaderButtonItem2
import app.ui.items.ProgressItem
import app.ui.items.ReportItem
import app.ui.items.ViolationCountItem
import items.ViolationGraphEvent
import app.ui.items.ViolationGraphsItem
import user.prefs.UserPreferences
import adapter.AdapterItem
import app.time.dpToPx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class DemoDriverDashboardFragment : Fragment() {

    private var _binding: RecyclerFabBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Passed as the click of the expired header item; initObservers turns each emission into a
     * payment flow start.
     */
    private val expired: PublishSubject<Any> = PublishSubject.create()
    /**
     * Holds subscriptions for the current view only; it is cleared in onDestroyView and filled
     * again by initObservers.
     */
    private val disposable = CompositeDisposable()
    private var isSubscriptionExpired = false
    private lateinit var paymentsRouter: PaymentsRouter

    /**
     * The adapter lives as long as the fragment, so it outlives its views; initDemoItems clears it
     * before refilling so that a recreated view does not duplicate items.
     */
    private val adapter = FilterAdapter<AdapterItem>()

    private lateinit var userPreferences: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userPreferences = App.instance.userPreferencesComponent.userPreferences()
        paymentsRouter = PaymentsRouter(userPreferences)
        // Falls back to false both when there are no arguments and when the key is absent.
        isSubscriptionExpired = arguments?.getBoolean("is_subscription_expired") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerFabBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Used by both the download card and the add button, so the two behave the same way.
     */
    private val downloadClickListener = View.OnClickListener {
        // Does nothing if the fragment is no longer attached.
        val context = context ?: return@OnClickListener
        if (!isSubscriptionExpired) {
            startActivity(Intent(context, CardAttachActivity::class.java))
        } else {
            // With an indefinite duration the message stays until it is dismissed or its pay
            // action starts the payment flow.
            Snackbar.make(
                binding.addButton,
                getString(R.string.download_readings_cannot_message),
                Snackbar.LENGTH_INDEFINITE
            )
                .setBackgroundTint(ContextCompat.getColor(context, R.color.scheme_tertiary))
                .setAction(R.string.general_pay) {
                    paymentsRouter.startPaymentFlow(context)
                }
                .show()
        }
    }

    /**
     * Adds exactly one header item, always first in the list.
     */
    private fun addHeader() {
        if (isSubscriptionExpired) {
            adapter.add(
                HeaderButtonItem2(
                    title = getString(R.string.dashboard_expired),
                    subtitle = null,
                    button = getString(R.string.pay_subscription),
                    click = expired
                )
            )
        } else {
            // The demo app name fills the placeholder in both the title and the description format
            // strings.
            val appTitle = requireContext().getString(R.string.demo_app_name)
            adapter.add(
                DownloadButtonItem(
                    title = String.format(getString(R.string.dashboard_today_card), appTitle),
                    description = String.format(getString(R.string.summary_download_new_readings_longer), appTitle),
                    buttonTitle = getString(R.string.download_readings_short_button),
                    appLogo = true,
                    onClickListener = downloadClickListener
                )
            )
        }
    }

    /**
     * Adds eight cards whose isFirstColumn values alternate true and false, so with the span
     * lookup they pair into four rows. Each card gets zero amounts and a progress of 0 against a
     * maximum of 1. Only the two rest start keys are flagged as dates by isDate.
     */
    private fun addDashboardItems() {
        adapter.add(
            ProgressItem(
                key = "remainingDrivingTimeWithoutBreak",
                of = OF,
                amount = AMOUNT,
                progress = PROGRESS_CURRENT,
                maxProgress = PROGRESS_MAX,
                isFirstColumn = true,
                isDate = isDate("remainingDrivingTimeWithoutBreak"),
                isDemo = true,
                onInfoClickListener = {
                    openHelpDialog("remainingDrivingTimeWithoutBreak")
                }
            )
        )

        adapter.add(
            ProgressItem(
                key = "remainingDrivingTimeThisWeek",
                of = OF,
                amount = AMOUNT,
                progress = PROGRESS_CURRENT,
                maxProgress = PROGRESS_MAX,
                isFirstColumn = false,
                isDate = isDate("remainingDrivingTimeThisWeek"),
                isDemo = true,
                onInfoClickListener = {
                    openHelpDialog("remainingDrivingTimeThisWeek")
                }
            )
        )

        adapter.add(
            ProgressItem(
                key = "weeklyRestStartTime",
                of = OF,
                amount = AMOUNT,
                progress = PROGRESS_CURRENT,
                maxProgress = PROGRESS_MAX,
                isFirstColumn = true,
                isDate = isDate("weeklyRestStartTime"),
                isDemo = true,
                onInfoClickListener = {
                    openHelpDialog("weeklyRestStartTime")
                }
            )
        )

        adapter.add(
            ProgressItem(
                key = "remainingExtensionsOfDrivingTimeTo10h",
                of = OF,
                amount = AMOUNT,
                progress = PROGRESS_CURRENT,
                maxProgress = PROGRESS_MAX,
                isFirstColumn = false,
                isDate = isDate("remainingExtensionsOfDrivingTimeTo10h"),
                isDemo = true,
                onInfoClickListener = {
                    openHelpDialog("remainingExtensionsOfDrivingTimeTo10h")
                }
            )
        )

        adapter.add(
            ProgressItem(
                key = "remainingDailyDrivingTime",
                of = OF,
                amount = AMOUNT,
                progress = PROGRESS_CURRENT,
                maxProgress = PROGRESS_MAX,
                isFirstColumn = true,
                isDate = isDate("remainingDailyDrivingTime"),
                isDemo = true,
                onInfoClickListener = {
                    openHelpDialog("remainingDailyDrivingTime")
                }
            )
        )

        adapter.add(
            ProgressItem(
                key = "remainingDailyRestPeriodReductions",
                of = OF,
                amount = AMOUNT,
                progress = PROGRESS_CURRENT,
                maxProgress = PROGRESS_MAX,
                isFirstColumn = false,
                isDate = isDate("remainingDailyRestPeriodReductions"),
                isDemo = true,
                onInfoClickListener = {
                    openHelpDialog("remainingDailyRestPeriodReductions")
                }
            )
        )

        adapter.add(
            ProgressItem(
                key = "remainingDrivingTimeNextWeek",
                of = OF,
                amount = AMOUNT,
                progress = PROGRESS_CURRENT,
                maxProgress = PROGRESS_MAX,
                isFirstColumn = true,
                isDate = isDate("remainingDrivingTimeNextWeek"),
                isDemo = true,
                onInfoClickListener = {
                    openHelpDialog("remainingDrivingTimeNextWeek")
                }
            )
        )

        adapter.add(
            ProgressItem(
                key = "dailyRestStartTime",
                of = OF,
                amount = AMOUNT,
                progress = PROGRESS_CURRENT,
                maxProgress = PROGRESS_MAX,
                isFirstColumn = false,
                isDate = isDate("dailyRestStartTime"),
                isDemo = true,
                onInfoClickListener = {
                    openHelpDialog("dailyRestStartTime")
                }
            )
        )
    }

    /**
     * Adds three rows that all use timestamp 0 and firstOfDual true.
     */
    private fun addDoubleStrings() {
        adapter.add(
            DoubleStringItem(
                title = "lastDownload",
                timestamp = 0,
                firstOfDual = true
            )
        )
        adapter.add(
            DoubleStringItem(
                title = "nextDownload",
                timestamp = 0,
                firstOfDual = true
            )
        )
        adapter.add(
            DoubleStringItem(
                title = "driverCardValidUntil",
                timestamp = 0,
                firstOfDual = true
            )
        )
    }

    private fun addDriverViolationGraph() {
        val clickCallback: PublishSubject<ViolationGraphEvent> = PublishSubject.create()

        // (0..13) is inclusive, so the graph gets 14 empty models. The callback's boolean turns
        // swiping of the host pager on or off. The cast throws if the fragment is hosted by any
        // activity other than DemoDriverActivity.
        adapter.add(
            ViolationGraphsItem(
                (0..13).map { DriverViolationModel(null) },
                clickCallback
            ) { value ->
                (requireActivity() as DemoDriverActivity).binding.viewPager.isUserInputEnabled = value
            }
        )
    }

    private fun addDriverViolations() {
        // The count is fixed at zero. Tapping it opens the help dialog for the "infringements"
        // key.
        adapter.add(ViolationCountItem(0).apply {
            onClick = View.OnClickListener {
                HelpDialog.newInstance("infringements")
                    .show(childFragmentManager, DEMO_DRIVER_DASHBOARD_HELP)
            }
        })
        adapter.add(ReportItem(ReportItem.ReportKind.VIOLATION))
    }

    private fun addBottomGap() {
        adapter.add(GapDecorationItem(gapListener))
    }

    /**
     * The height is recomputed on each read by converting 80 dp to pixels.
     */
    private val gapListener = object : GapDecorationItem.GapListener {
        override val gapHeight: Int get() {
            return DECOR_GAP_HEIGHT.dpToPx
        }
    }

    // Items of this view type share a row in pairs; everything else spans the full width
    private val dashboardSpan = object : GridLayoutManager.SpanSizeLookup() {
        // Spans are counted against GRID_COLUMN_COUNT of 2: a progress item takes 1 column and every
        // other item takes 2.
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                R.layout.progress -> GRID_ITEM_SIZE_ONE_COLUMN
                else -> GRID_ITEM_SIZE_FULL_WIDTH
            }
        }
    }

    /**
     * Each pay tap reaches the payment flow on the main thread. A stream error shows the generic
     * error toast instead. The subscription ends when the disposable is cleared.
     */
    private fun initObservers() {
        expired
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    paymentsRouter.startPaymentFlow(context)
                },
                {
                    requireContext().showToast(getString(R.string.error_text), Toast.LENGTH_SHORT)
                }
            )
            .addTo(disposable)
    }

    private fun initViews() {
        // Two vertical columns; the span lookup decides whether an item takes one column or both.
        val layoutManager = GridLayoutManager(context, GRID_COLUMN_COUNT, RecyclerView.VERTICAL, false)
        layoutManager.setSpanSizeLookup(dashboardSpan)

        binding.recyclerView.run {
            this.adapter = this@DemoDriverDashboardFragment.adapter
            this.layoutManager = layoutManager
        }

        binding.addButton.setOnClickListener(downloadClickListener)

        initDemoItems()
    }

    /**
     * Only these two keys are shown as dates; every other key is shown as a duration or count.
     */
    private fun isDate(key: String) = when (key) {
        "weeklyRestStartTime",
        "dailyRestStartTime" -> true

        else -> false
    }

    /**
     * Every help dialog uses the same tag in the child fragment manager.
     */
    private fun openHelpDialog(key: String) {
        HelpDialog.newInstance(key)
            .show(childFragmentManager, DEMO_DRIVER_DASHBOARD_HELP)
    }

    private fun initDemoItems() {
        with(adapter) {
            // Clearing first keeps the list at one copy of each item when the view is recreated.
            clear()
            addHeader()
            addDashboardItems()
            addDoubleStrings()
            addDriverViolationGraph()
            addDriverViolations()
            addBottomGap()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the observers tied to this view before the binding is dropped; the next
        // onViewCreated subscribes again.
        disposable.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Items and observers are rebuilt each time a new view is created.
        initViews()
        initObservers()
    }

    companion object {
        private const val DEMO_DRIVER_DASHBOARD_HELP = "DEMO_DRIVER_DASHBOARD_HELP_DIALOG"
        private const val GRID_COLUMN_COUNT = 2
        /**
         * Equal to GRID_COLUMN_COUNT, so a full-width item fills a whole row.
         */
        private const val GRID_ITEM_SIZE_FULL_WIDTH = 2
        private const val GRID_ITEM_SIZE_ONE_COLUMN = 1
        /**
         * In dp; gapListener converts it to pixels on each read.
         */
        private const val DECOR_GAP_HEIGHT = 80
        /**
         * The progress cards all share these zero values, giving 0 of a maximum of 1.
         */
        private const val PROGRESS_CURRENT = 0f
        private const val PROGRESS_MAX = 1f
        private const val OF = 0L
        private const val AMOUNT = 0L
    }
}
