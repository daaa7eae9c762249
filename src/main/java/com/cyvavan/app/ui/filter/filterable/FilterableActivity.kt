/*
 * Shows a date filter list that holds a single FilterSelection and returns the chosen range to its
 * caller. The view model pushes Intents through filterEvents, and each one replaces the listed
 * selection. A tap on a selection emits on rangeSelectSubject, which opens RangeActivity, and an
 * OK result from it goes back to the view model. When resultEvents emits, the dates are copied
 * into the result and the activity finishes with RESULT_OK. The back key, the close and back
 * buttons and the header all emit on backSignal, which finishes with RESULT_CANCELED.
 */
package com.cyvavan.app.ui.filter.filterable

import extensions.addTo
import extensions.isOk
import diff.DiffCallback
import filters.FilterCriteria
import filters.FilterSelection
import filters.FilterableViewModel
import filters.FilterableViewModelFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.time.ViewModelFactories
import adapter.AdapterItem
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.ui.filter.range.RangeActivity
import adapters.FilterAdapter
import app.databinding.ActivityFilterableBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class FilterableActivity : BaseActivity<ActivityFilterableBinding>() {

    companion object{

        /**
         * Passed to startActivityForResult for RangeActivity and matched again in
         * onActivityResult, so other request codes are ignored there.
         */
        private const val SELECT_DATE_RANGE_REQUEST_CODE = 666
    }

    private val disposables = CompositeDisposable()

    /**
     * A PublishSubject does not replay, so an emission made while no subscription exists (between
     * onStop and onStart) is lost.
     */
    private val backSignal: PublishSubject<Any> = PublishSubject.create()
    /**
     * Shared by every FilterSelection the activity creates, so any selection's tap arrives in the
     * one subscription that opens RangeActivity.
     */
    private val rangeSelectSubject: PublishSubject<FilterSelection> = PublishSubject.create()

    private lateinit var viewModelFactory: FilterableViewModelFactory
    private lateinit var viewModel: FilterableViewModel
    private lateinit var adapter: FilterAdapter<AdapterItem>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = ViewModelFactories.filterableFactory()
        // ViewModelProvider returns the instance already kept for this activity when one exists,
        // so the view model outlives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[FilterableViewModel::class.java]

        adapter = FilterAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.header.title.text = getString(R.string.label_date_filter)
        binding.header.subtitle.text = getString(R.string.label_add_filter)
    }

    override fun onPause() {
        super.onPause()
        // Zero resource ids turn off the transition animation when another activity comes to the
        // front or this one leaves.
        overridePendingTransition(0, 0)
    }

    override fun onStart() {
        super.onStart()

        // Each result event is reduced by DateRangeCopier to its two dates before it becomes this
        // activity's result.
        addTo(
            disposable = viewModel.resultEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .map(DateRangeCopier)
                .subscribe {
                    // The result must be set before finish so the caller receives these extras.
                    setResult(Activity.RESULT_OK,it)
                    finish()
                },
            compositeDisposable = disposables
        )

        addTo(
            disposable = viewModel.filterEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .map(FilterResultParser)
                .subscribe {
                val (filterType, startDate, endDate) = it
                // An empty list gets the selection added directly. Otherwise applyDiff swaps the
                // whole list for the one new selection, so after either branch the list holds
                // exactly that selection. Example: the list holds a selection for range (10, 20)
                // and an event brings "x" with range (30, 40), so the list becomes a single
                // selection for "x" with (30, 40).
                if (adapter.items.size <= 0) {
                    adapter.add(
                        FilterSelection(
                            FilterCriteria(
                                selectedType = filterType,
                                selectedRange = Pair(startDate, endDate)
                            ), rangeSelectSubject
                        )
                    )
                    // The adapter's current items are handed to the view model as the active
                    // filters after each change.
                    viewModel.updateFilters(adapter.items as MutableList<FilterSelection>)
                } else {
                    applyDiff(
                        adapter.items as MutableList<FilterSelection>,
                        mutableListOf(
                            FilterSelection(
                                FilterCriteria(
                                    selectedType = filterType,
                                    selectedRange = Pair(startDate, endDate)
                                ), rangeSelectSubject
                            )
                        )
                    )
                    viewModel.updateFilters(adapter.items as MutableList<FilterSelection>)
                }
                },

            compositeDisposable = disposables
        )


        addTo(
            disposable = backSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    finishCancelled(it)
                },
            compositeDisposable = disposables
        )


        addTo(
            disposable = binding.closeButton.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { signalCloseClick(it) },
            compositeDisposable = disposables
        )



        addTo(
            disposable = binding.backButton.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { signalBackClick(it) },
            compositeDisposable = disposables
        )


        addTo(
            disposable = binding.header.root.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { signalHeaderClick(it) },
            compositeDisposable = disposables
        )

        // SelectedRangeExtractor turns the tapped selection into its (start, end) pair, which is
        // then sent to RangeActivity.
        addTo(
            disposable = rangeSelectSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(SelectedRangeExtractor)
                    .subscribe { (startDate, endDate) ->
                        val intent = Intent(this, RangeActivity::class.java)
                        // These are the same extra keys that DateRangeCopier and
                        // FilterResultParser read.
                        intent.putExtra("start_date", startDate)
                        intent.putExtra("end_date", endDate)
                        startActivityForResult(intent, SELECT_DATE_RANGE_REQUEST_CODE)
                    },
            compositeDisposable = disposables
        )

        // Runs on every onStart, after all the subscriptions above have been made, so events it
        // emits can reach them.
        viewModel.handleIntent(this.intent)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes whatever addTo put into the composite and leaves it usable, so the next
        // onStart can subscribe again.
        disposables.clear()
    }

    private fun applyDiff(oldData: List<FilterSelection>, newData: List<FilterSelection>) {
        // oldData may be the adapter's own list, so keep a copy before it is cleared
        val previousData = oldData.toList()
        // The adapter's list is changed in place before the diff is dispatched, so the
        // notifications match the contents the adapter now holds.
        adapter.items.clear()
        adapter.items.addAll(newData)
        // The diff compares the saved copy against newData and sends only the changed positions to
        // the adapter, not a full refresh.
        DiffUtil.calculateDiff(DiffCallback(previousData, newData))
                .dispatchUpdatesTo(adapter)
    }


    private fun finishCancelled(any: Any) {
        setResult(RESULT_CANCELED)
        finish()
    }


    private fun signalBackClick(it: Any) {
         backSignal.onNext(Any())

    }


    /**
     * A header tap is treated like the back key and ends the screen as cancelled.
     */
    private fun signalHeaderClick(any: Any) {

        backSignal.onNext(Any())
    }

    override fun onBackPressed() {
        // super is not called, so the activity finishes only through the backSignal subscription,
        // which also sets RESULT_CANCELED.
        backSignal.onNext(Any())
    }

    private fun signalCloseClick(it: Any) {
         backSignal.onNext(Any())

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result code for which isOk() holds and a non-null data Intent get through. The
        // matched range result goes to the view model, which may then emit a new filter or result
        // event.
        if (resultCode.isOk()) data?.let { intent ->
            when (requestCode) {
                SELECT_DATE_RANGE_REQUEST_CODE -> viewModel.handleRangeResult(intent)
            }
        }
    }

    override fun getViewBinding(): ActivityFilterableBinding = ActivityFilterableBinding.inflate(layoutInflater)
}
