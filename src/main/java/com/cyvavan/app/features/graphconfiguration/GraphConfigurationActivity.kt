/*
 * Shows a screen listing graph configuration items that a view model fetches. onCreate builds a
 * Dagger API component from the app's network and user-preference components, then a feature
 * component that injects the view model and the adapter. Observers are attached before fetch is
 * called. Each state update switches between the list and the progress bar and hands the items to
 * the adapter, while a failure shows a toast and closes the screen.
 */
package com.cyvavan.app.features.graphconfiguration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.core.view.isVisible

import app.databinding.ActivityGraphConfigurationBinding

import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.features.graphconfiguration.api.dependency.DaggerGraphConfigurationApiComponent
import com.cyvavan.app.features.graphconfiguration.api.dependency.GraphConfigurationApiComponent
import com.cyvavan.app.features.graphconfiguration.dependency.DaggerGraphConfigurationComponent
import com.cyvavan.app.features.graphconfiguration.list.GraphConfigurationAdapter

import ui.setTitleText

import javax.inject.Inject

class GraphConfigurationActivity : BaseActivity<ActivityGraphConfigurationBinding>() {

    @Inject
    internal lateinit var viewModel: GraphConfigurationViewModel

    @Inject
    internal lateinit var adapter: GraphConfigurationAdapter

    companion object {
        fun open(context: Context) {
            context.startActivity(
                Intent(context, GraphConfigurationActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.run {
            setTitleText(getString(R.string.graph_configuration))
        }
        val apiComponent: GraphConfigurationApiComponent = DaggerGraphConfigurationApiComponent.factory().create(
            App.instance.networkComponent,
            App.instance.userPreferencesComponent.userPreferences()
        )
        val component = DaggerGraphConfigurationComponent.factory().create(apiComponent, this)
        // Both injected fields are lateinit, so this must run before setupObservers, which reads
        // the view model and the adapter.
        component.inject(this)
        setupObservers()
        viewModel.fetch()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow arrives as android.R.id.home and simply closes this screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupObservers() {
        binding.recyclerView.adapter = adapter
        viewModel.state.observe(this) { state ->
            binding.recyclerView.isVisible = !state.isLoading
            binding.progressBar.isVisible = state.isLoading
            adapter.setItems(state.items)
        }
        viewModel.failureAction.observe(this) {
            // Any failure gives the same generic message and ends the activity; the emitted value
            // is ignored.
            Toast.makeText(this, "Unknown error occurred", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun getViewBinding(): ActivityGraphConfigurationBinding {
        // Inflated with no parent view.
        return ActivityGraphConfigurationBinding.inflate(layoutInflater)
    }
}
