/*
 * Runs a search screen. Text edits, clear and close clicks, and the intent extras "searchable" and
 * "searchType" are bundled into a SearchInput and passed to SearchViewModel.transform, which
 * returns output streams. Each output is observed on the main thread and drives one UI effect:
 * clearing the field, finishing, replacing the result list, setting the title or opening a result.
 * All subscriptions go into one CompositeDisposable, which onDestroy disposes so that none outlive
 * the activity.
 */
package com.cyvavan.app.ui.search

import adapters.FilterAdapter
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.items.SearchResultItem
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import com.cyvavan.app.ui.vehicles.VehicleProfileActivity
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import app.time.ViewModelFactories
import app.databinding.ActivitySearchBinding
import io.reactivex.Observable

class SearchActivity : BaseActivity<ActivitySearchBinding>() {
    override fun getViewBinding(): ActivitySearchBinding = ActivitySearchBinding.inflate(layoutInflater)

    private val disposables = CompositeDisposable()
    private val adapter by lazy { FilterAdapter<SearchResultItem>() }

    /**
     * Built lazily on first use in onCreate; ViewModelProvider keeps one SearchViewModel per
     * activity store, so it is reused across configuration changes.
     */
    private val viewModel by lazy {
        val factory = ViewModelFactories.searchViewModelFactory(application)
        ViewModelProvider(this, factory)[SearchViewModel::class.java]
    }

    /**
     * Replaces the adapter's backing list with newItems, then dispatches a DiffUtil diff between
     * the two lists with move detection on, followed by a full data-set refresh.
     */
    private fun applyItems(oldItems: List<SearchResultItem>, newItems: List<SearchResultItem>) {
        with(adapter.items) {
            clear()
            addAll(newItems)
        }
        DiffUtil.calculateDiff(SearchResultDiffCallback(oldItems, newItems), true).dispatchUpdatesTo(adapter)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        val searchInput = SearchInput(
            binding.searchField.textChanges().map { it.toString() },
            binding.clearButton.clicks(),
            binding.closeButton.clicks(),
            Observable.just(intent.getParcelableExtra("searchable")),
            Observable.just(intent.getStringExtra("searchType"))
        )

        with(viewModel.transform(searchInput)) {
            clearQuery().observeOn(AndroidSchedulers.mainThread()).subscribe { binding.searchField.setText("") }.addTo(disposables)
            close().observeOn(AndroidSchedulers.mainThread()).subscribe { finish() }.addTo(disposables)
            // The adapter's current list is passed as the old snapshot, and each emitted result
            // list is copied into a mutable list first.
            results().observeOn(AndroidSchedulers.mainThread()).subscribe { applyItems(adapter.items, it.toMutableList()) }.addTo(disposables)
            title().observeOn(AndroidSchedulers.mainThread()).subscribe { binding.titleText.setText(it) }.addTo(disposables)
            openResult().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The third value picks the destination. "vehicles" opens the vehicle profile with
                // the second value as its title and the first as driver_id, which
                // VehicleProfileActivity reads back. Any other value opens DriverActivity flagged
                // as a company driver.
                if (it.third.contentEquals("vehicles")) {
                    val vehicle = it.first to it.second
                    val intent = Intent(this@SearchActivity, VehicleProfileActivity::class.java)
                    intent.putExtra("vehicle_title", vehicle.second)
                    intent.putExtra("driver_id", vehicle.first)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@SearchActivity, DriverActivity::class.java)
                    intent.putExtra("driver_id", it.first)
                    intent.putExtra("is_company", true)
                    intent.putExtra("driver", it.second)
                    startActivity(intent)
                }
            }.addTo(disposables)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
