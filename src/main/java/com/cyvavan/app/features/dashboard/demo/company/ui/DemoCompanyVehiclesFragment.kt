/*
 * Shows the demo vehicles tab as a list holding a single item with a title, subtitle and
 * placeholder image. A fresh adapter is made on every onViewCreated, so a recreated view shows
 * that one item again and no more. In onActivityCreated, it subscribes on the main thread to a
 * download subject that opens CardAttachActivity. It also subscribes to a loading subject that
 * swaps the progress bar and the list. Both subscriptions sit in one composite, which is cleared
 * in onDestroyView before the binding is released.
 */
package com.cyvavan.app.features.dashboard.demo.company.ui

import io.reactivex.disposables.CompositeDisposable
import extensions.addTo
import schedulers.UiSchedulers
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RelativeIncludeRecyclerBinding
import app.ui.items.TitleSubtitleImageItem
import adapter.AdapterItem
import adapters.FilterAdapter
import user.prefs.UserPreferences
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.ui.download.CardAttachActivity
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class DemoCompanyVehiclesFragment : Fragment() {

    private var _binding: RelativeIncludeRecyclerBinding? = null
    /**
     * Non-null access to the binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var userPreferences: UserPreferences
    private val disposable = CompositeDisposable()

    /**
     * Replaced on each onViewCreated, so items from an earlier view are not carried over.
     */
    private lateinit var adapter: FilterAdapter<AdapterItem>

    // shared clickables and observables

    private val download = PublishSubject.create<Any>()
    /**
     * As a BehaviorSubject it replays its latest value to a new subscriber, so the current loading
     * state is applied on subscribing.
     */
    private val loading = BehaviorSubject.create<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userPreferences = App.instance.userPreferencesComponent.userPreferences()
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
        // Runs before the binding is nulled, because the loading subscriber touches binding views.
        disposable.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FilterAdapter()

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@DemoCompanyVehiclesFragment.context)
            adapter = this@DemoCompanyVehiclesFragment.adapter
        }

        //vehicle items

        adapter.add(
            TitleSubtitleImageItem(
                titleId = R.string.vehicle_demo_title_object,
                subtitleId = R.string.vehicle_demo_subtitle_object,
                imgId = R.drawable.connect_vehicle_placeholder_image
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Every value from download starts CardAttachActivity; what was emitted is ignored.
        download.observeOn(UiSchedulers.mainThread())
            .subscribe { startActivity(Intent(context, CardAttachActivity::class.java)) }
            .addTo(disposable)

        loading.observeOn(UiSchedulers.mainThread())
            .subscribe {
                // true shows the progress bar and hides the list; false restores the list and
                // hides the bar.
                if (it) {
                    binding.header.progressBar.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.header.progressBar.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }
            .addTo(disposable)
    }
}
