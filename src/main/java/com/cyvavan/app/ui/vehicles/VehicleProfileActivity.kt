/*
 * Shows one vehicle's details in a list. The title and driver id come from intent extras, and the
 * view model loads the vehicle info on an IO thread using the stored API key. The result is added
 * to the adapter as a single item. A separate loading stream swaps the list for a progress bar
 * while a load runs. Subscriptions are kept in one CompositeDisposable, which onDestroy disposes.
 */
package com.cyvavan.app.ui.vehicles

import adapter.AdapterItem
import adapters.FilterAdapter
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvavan.app.App
import com.cyvavan.app.base.BaseActivity
import app.time.ViewModelFactories
import app.databinding.ConstraintRecyclerBinding
import ui.setTitleText

class VehicleProfileActivity : BaseActivity<ConstraintRecyclerBinding>() {
  private val disposables = CompositeDisposable()
  private val adapter by lazy { FilterAdapter<AdapterItem>() }
  private val viewModelFactory by lazy { ViewModelFactories.vehicleProfileViewModelFactory() }
  private val userPreferences by lazy { App.instance.userPreferencesComponent.userPreferences() }
  private val viewModel by lazy {
    ViewModelProvider(
        this, viewModelFactory)[VehicleProfileViewModel::class.java]
  }

  override fun getViewBinding(): ConstraintRecyclerBinding = ConstraintRecyclerBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding.run {
      recyclerView.layoutManager = LinearLayoutManager(this@VehicleProfileActivity)
      recyclerView.adapter = adapter
    }

    // The "vehicle_title" extra must be present, because the non-null assertion throws without it.
    supportActionBar?.setTitleText(intent.getStringExtra("vehicle_title")!!)

    // A missing "driver_id" falls back to 0, and it is set before the load below starts.
    viewModel.driverId = intent.getLongExtra("driver_id", 0L)

    viewModel.loading().observeOn(AndroidSchedulers.mainThread()).subscribe {
      binding.run {
        if (it) {
          recyclerView.visibility = View.GONE
          header.progressBar.visibility = View.VISIBLE
        } else {
          recyclerView.visibility = View.VISIBLE
          header.progressBar.visibility = View.GONE
        }
      }
    }.addTo(disposables)

    // An unset "apiKey" preference is passed as an empty string. On error, the adapter shows its
    // error state instead of an item.
    viewModel.loadVehicleInfo(userPreferences.getString("apiKey", ""))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe({
                         with(adapter) {
                           addItem(it)
                           notifyDataSetChanged()
                         }
                       }, {
                         adapter.showError()
                       }).addTo(disposables)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The action bar's up arrow closes the screen, and other items go to the base handling.
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }
}
