/*
 * Shows the demo drivers tab as a list with a title-and-image item and a connect button, and opens
 * CardAttachActivity whenever the download subject emits. A fresh adapter is made on every
 * onViewCreated, so a recreated view starts with just those two items. Subscriptions to download
 * and loading are made in onActivityCreated, after the view is set up. They are cleared in
 * onDestroyView before the binding is released.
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
import items.ButtonItem
import app.ui.items.TitleImageItem
import adapter.AdapterItem
import adapters.FilterAdapter
import user.prefs.UserPreferences
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.ui.download.CardAttachActivity
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class DemoCompanyDriversFragment : Fragment() {

    private var _binding: RelativeIncludeRecyclerBinding? = null
    /**
     * Non-null access to the binding that throws outside the view's lifetime; the loading
     * subscriber depends on it.
     */
    private val binding get() = _binding!!
    private lateinit var userPreferences: UserPreferences
    private val disposable = CompositeDisposable()

    /**
     * Replaced on each onViewCreated rather than kept across views, so items never pile up.
     */
    private lateinit var adapter: FilterAdapter<AdapterItem>

    // shared clickables and observables

    private val download = PublishSubject.create<Any>()
    /**
     * As a BehaviorSubject it hands its latest value to a new subscriber at once, so a state set
     * before subscribing is still applied.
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
        // Clears before nulling the binding, because the loading subscriber writes to binding
        // views.
        disposable.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FilterAdapter()

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@DemoCompanyDriversFragment.context)
            adapter = this@DemoCompanyDriversFragment.adapter
        }

        //driver items

        adapter.add(TitleImageItem(R.string.drivers_demo_title_object, R.drawable.demo_company_driver_icon))
        // ButtonItem receives the download subject, whose emissions onActivityCreated turns into
        // navigation.
        adapter.add(ButtonItem(getString(R.string.connect), download, true))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Any value from download starts CardAttachActivity; the value itself is ignored.
        download.observeOn(UiSchedulers.mainThread())
            .subscribe { startActivity(Intent(context, CardAttachActivity::class.java)) }
            .addTo(disposable)

        loading.observeOn(UiSchedulers.mainThread())
            .subscribe {
                // true shows the progress bar and hides the list; false does the reverse.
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
