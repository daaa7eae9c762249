/*
 * Shows a paged list of week items for one driver, opens a date filter from the filter bar and a
 * daily screen when a week is tapped. The view model supplies Rx streams for the loading flag,
 * date-range changes, posted edit results and week taps; onActivityCreated and onViewCreated
 * subscribe to them, and onDestroyView clears every subscription. Results from both child screens
 * come back through onActivityResult and are handed to the view model, which turns them into new
 * range or result emissions that trigger a reload. Every list that arrives ends in refreshItems,
 * which rebuilds the adapter rows. The scroll position is kept in the view model across pause and
 * view re-creation.
 */
package app.wtd.schedule

import app.databinding.FragmentWeeklyScheduleBinding
import app.time.ViewModelFactories
import app.time.formatDate
import app.time.formatNumber
import app.ui.items.EmptyItem
import app.ui.items.WtdWeekItem
import diffing.WeekDiffCallback
import adapter.AdapterItem
import extensions.ActionBarUtils
import extensions.addTo
import listeners.LoadMoreListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import user.prefs.UserPreferences
import io.reactivex.subjects.PublishSubject
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding3.view.clicks
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.models.wtd.WTDWeek
import com.cyvavan.app.ui.filter.filterable.FilterableActivity
import com.cyvavan.app.ui.wtd.daily.DailyScheduleActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import adapters.FilterAdapter

class WeeklyScheduleFragment : Fragment(), LoadMoreListener {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentWeeklyScheduleBinding? = null

    /**
     * Cleared rather than disposed in onDestroyView, so the same container still accepts
     * subscriptions when the view is created again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    // emits whenever the list asks for the next page
    private val itemsSubject = PublishSubject.create<Any>()

    private lateinit var viewModelFactory: WeekScheduleViewModelFactory
    private lateinit var viewModel: WeekScheduleViewModel

    lateinit var userPreferences: UserPreferences

    lateinit var adapter: FilterAdapter<AdapterItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The stored time zone, or an empty string if none is saved, is passed to the factory.
        userPreferences = App.instance.userPreferencesComponent.userPreferences()
        viewModelFactory = ViewModelFactories.createWeekScheduleViewModelFactory(
            userPreferences.getString(
                "time_zone",
                ""
            )
        )
        // The provider is scoped to this fragment, so driverId and scrollPosition survive
        // configuration changes.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(WeekScheduleViewModel::class.java)
        arguments?.let {
            // With arguments but no "driver_id" key the id becomes 0; without arguments it is left
            // untouched.
            viewModel.driverId = it.getLong("driver_id", 0L)
        }

        // Created once per fragment instance, so a re-created view reuses the same adapter and its
        // rows.
        adapter = FilterAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWeeklyScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops late emissions from reaching the binding after it is nulled below.
        disposables.clear()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.loading()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::consumeLoading)
            .addTo(disposables)

        // Each new range clears the list, stores the range and reloads. switchMap drops a load
        // still in flight when another range arrives. Inner errors are reported and replaced by an
        // empty stream, so this subscription stays alive for later ranges.
        viewModel.observeDateRange()
            .observeOn(AndroidSchedulers.mainThread())
            .map(::mapTimeRangeOnSave)
            .switchMap(::switchToItems)
            .subscribe(::consumeInitialItems, ::consumeInitialError)
            .addTo(disposables)

        // Same reload path, but first writes the edited days into the view model.
        viewModel.observeResults()
            .observeOn(AndroidSchedulers.mainThread())
            .map(::consumeEdited)
            .switchMap(::switchToEditedItems)
            .subscribe(::consumeInitialItems, ::consumeInitialError)
            .addTo(disposables)

        viewModel.observeWeekHolders()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::consumeWeekClick)
            .addTo(disposables)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored even when the result code is OK.
        data?.let {
            if (ActionBarUtils.isResultOk(resultCode)) {
                when (requestCode) {
                    //  the filter activities were started from filterbar
                    777 -> viewModel.onFilterChanged(data)

                    // The whole triple is posted; consumeEdited later reads only the intent.
                    23 -> viewModel.postResult(
                        Triple(
                            requestCode,
                            resultCode,
                            data
                        )
                    )

                    //  nothing we want
                    else -> Unit
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The cast relies on the LinearLayoutManager installed in onViewCreated.
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        // Can be negative when nothing is visible; onViewCreated clamps it to 0 before scrolling.
        viewModel.scrollPosition = lm.findFirstVisibleItemPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setOnLoadMoreListener(this)
        binding.filterBar.title.text = getString(R.string.weekly)

        // A full reload runs every time the view is created, not only on the first creation.
        viewModel.refreshWeeks(userPreferences.getString("apiKey", ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::consumeInitialItems, ::consumeInitialError)
            .addTo(disposables)

        // Each load-more signal passes only when the view model is idle and has more pages. A
        // failed page is logged, its load-more row is removed and the failure is swallowed, so
        // later pages can still be requested.
        itemsSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .filter { loadItemsFromApi() }
            .flatMap {
                viewModel.loadWeeks(userPreferences.getString("apiKey", ""))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(::consumeRefreshError).onErrorResumeNext(Observable.empty())
            }
            .subscribe(::consumeRefreshItems, ::consumeRefreshError)
            .addTo(disposables)

        //  sets listener to open the filter activity.
        binding.filterBar.root.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openFilter() }
            .addTo(disposables)

        val position = if (viewModel.scrollPosition < 0) 0 else viewModel.scrollPosition
        binding.recyclerView.scrollToPosition(position)
    }

    override fun onLoadMore() {
        // The emitted value carries no data; only the signal matters.
        itemsSubject.onNext(Any())
    }

    private fun consumeLoading(it: Boolean) = showLoading(it)

    private fun showLoading(
        load: Boolean
    ) {
        // The list and the progress indicator are toggled together, so only one of them is visible
        // at a time.
        if (load) {
            binding.recyclerView.visibility = View.GONE
            binding.loadingState.progress.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.loadingState.progress.visibility = View.GONE
        }
    }

    private fun onItemsLoaded(it: List<WtdWeekItem>) = refreshItems(it)

    /**
     * The empty state appears only if no real rows remain; rows already shown are kept.
     */
    private fun onItemsFailed(it: Throwable) {
        updateEmptyState()
        Logger.log(it.localizedMessage)
    }

    /**
     * The load-more row is removed before the rows are rebuilt and appended again afterwards only
     * if more pages exist. If a demo hint is added first, the adapter is no longer empty, so
     * setAdapterItems takes the diff branch.
     */
    private fun refreshItems(it: List<WtdWeekItem>) {
        adapter.removeLoadMore()
        showDemoHint()
        setAdapterItems(it)
        updateLoadMoreState()
        updateEmptyState()
        adapter.notifyDataSetChanged()
    }

    private fun updateEmptyState() {
        //  the list counts as empty when only the demo hint is left in it
        val shouldShowEmptyState =
            adapter.items.isEmpty() || (adapter.items.size == 1 && adapter.items.any { it is EmptyItem })
        // For example, a list holding only the hint has size 1 and contains an EmptyItem, so the
        // empty state is shown. Nothing here hides it again.
        if (shouldShowEmptyState) {
            adapter.showEmpty()
        }
    }

    private fun updateAdapterItems(
        oldItems: List<WtdWeekItem>,
        newItems: List<WtdWeekItem>
    ) {
        // The hint is re-added after the clear. The diff compares only the week lists and ignores
        // the hint row.
        adapter.items.clear()
        showDemoHint()
        adapter.items.addAll(newItems)
        DiffUtil.calculateDiff(WeekDiffCallback(oldItems, newItems)).dispatchUpdatesTo(adapter)
    }

    private fun updateLoadMoreState() {
        if (viewModel.hasMore) adapter.showLoadMore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun setAdapterItems(it: List<WtdWeekItem>) {
        // The first fill adds rows directly. Later fills take a copy with toList, because the
        // clear in updateAdapterItems would otherwise also empty the old list used by the diff.
        if (adapter.items.isEmpty()) adapter.addAll(it as MutableList<AdapterItem>)
        else {
            val old = (adapter.items as MutableList<WtdWeekItem>).toList()
            updateAdapterItems(old, it)
        }
    }

    /**
     * Returns Unit, which becomes the trigger for switchToItems. Clearing first means the reload
     * for the new range fills an empty adapter.
     */
    private fun mapTimeRangeOnSave(range: Pair<Long, Long>) {
        val start = range.first
        val end = range.second
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        viewModel.setDateRange(start, end)
    }

    /**
     * The Unit argument is only a trigger. Errors are reported and swallowed so the outer stream
     * survives.
     */
    private fun switchToItems(it: Unit) =
        viewModel.refreshWeeks(userPreferences.getString("apiKey", ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(::consumeInitialError).onErrorResumeNext(Observable.empty())

    private fun switchToEditedItems(it: Unit) =
        viewModel.refreshWeeks(userPreferences.getString("apiKey", ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(::consumeInitialError).onErrorResumeNext(Observable.empty())

    private fun consumeEdited(
        result: Triple<Int, Int, Intent?>
    ) {
        // Without an intent this returns early, but map still emits Unit, so a reload happens
        // anyway.
        val intent = result.third ?: return
        val editedList = intent.getParcelableArrayListExtra<com.cyvavan.app.models.wtd.WTDDay>("edited_item")
        // The position defaults to 0 when the extra is missing.
        val index = intent.getIntExtra("edited_position", 0)
        viewModel.updateWeekDays(editedList!!.toList(), index)
    }

    private fun consumeDailyClick(item: WtdWeekItem) {
        // A detached fragment has no context, so the tap is ignored.
        val context = this.context ?: return
        val wtdWeek: WTDWeek = item.wtdWeek
        // The title uses the formatted start date of the week.
        val title = context.getString(R.string.week_top, formatDate(item.wtdWeek.from))
        val driverId: Long = viewModel.driverId
        val selectedPosition: Int = viewModel.indexOfWeek(item)
        val intent = Intent(context, DailyScheduleActivity::class.java)
        intent.putExtra("submitted_title", title)
        intent.putExtra("submitted_item", wtdWeek)
        intent.putExtra("submitted_item_position", selectedPosition)
        intent.putExtra("driver_id", driverId)
        // Request code 23 routes the result to viewModel.postResult.
        startActivityForResult(intent, 23)
    }

    private fun consumeWeekClick(it: WtdWeekItem) = consumeDailyClick(it)

    private fun consumeInitialItems(it: List<WtdWeekItem>) = onItemsLoaded(it)

    private fun consumeInitialError(it: Throwable) = onItemsFailed(it)

    /**
     * Both conditions must hold: no load in progress and further pages available.
     */
    private fun isReloadNeeded() = !viewModel.isBusy && viewModel.hasMore

    private fun loadItemsFromApi(): Boolean {
        return isReloadNeeded()
    }

    private fun consumeRefreshItems(it: List<WtdWeekItem>) = onItemsLoaded(it)

    /**
     * Only the load-more row is removed, so the rows already shown stay visible.
     */
    private fun consumeRefreshError(it: Throwable) {
        adapter.removeLoadMore()
        Logger.log(it.localizedMessage)
    }

    private fun openFilter() {
        val startDate = viewModel.startDate
        val endDate = viewModel.endDate
        val intent = Intent(context, FilterableActivity::class.java)
        intent.putExtra("filter_type", "date")
        intent.putExtra("start_date", startDate)
        intent.putExtra("end_date", endDate)
        // Request code 777 routes the result to onFilterChanged.
        startActivityForResult(intent, 777)
        // Both animation resources are 0, so the filter screen opens without a transition.
        activity?.overridePendingTransition(0, 0)
    }

    private fun showDemoHint() {
        val isPrivate = userPreferences.getUserType() == UserPreferences.AccountType.PRIVATE
        val isDemo = userPreferences.getOnboardingState() == "ONBOARDING_DEMO_DATA"

        // The hint is shown only to private accounts in the demo-data onboarding state.
        if (isDemo && isPrivate) {
            // Skips adding the hint if one is already in the list, so repeated refreshes add at
            // most one.
            val showHint = adapter.items.none { it is EmptyItem }
            if (showHint) {
                ActionBarUtils.addDemoHint(adapter, requireContext(), true)
            }
        }
    }
}
