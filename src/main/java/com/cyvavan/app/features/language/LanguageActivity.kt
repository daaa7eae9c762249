/*
 * Shows the supported languages in a RecyclerView, with a progress bar while loading. In onCreate
 * it builds a Dagger component from the app's network component, the language list and user
 * preferences, and injects its fields. It then wires the UI and observes the view model. Loading
 * and data states switch between the progress bar and the list. When the view model signals a
 * language update, the activity returns RESULT_OK and finishes, so callers start it through open
 * to get a result.
 */
package com.cyvavan.app.features.language

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.snack
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.language.dependency.DaggerLanguageComponent
import com.cyvavan.app.features.language.list.LanguageAdapter
import app.databinding.CoordinatorProgressRecyclerBinding
import javax.inject.Inject
import ui.setTitleText
import util.setProgressColor
import util.supportedLanguages

class LanguageActivity : BaseActivity<CoordinatorProgressRecyclerBinding>() {

    @Inject
    internal lateinit var viewModel: LanguageViewModel

    @Inject
    internal lateinit var adapter: LanguageAdapter

    @Inject
    internal lateinit var itemDecorationManager: ItemDecorationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = App.instance
        // Injection must run before setupUi and setupObservers, because they read lateinit fields
        // that would throw if still unset.
        DaggerLanguageComponent.factory()
            .create(
                app.networkComponent,
                this,
                supportedLanguages().toList(),
                app.userPreferencesComponent.userPreferences()
            )
            .inject(this)
        setupUi()
        setupObservers()
    }

    override fun getViewBinding(): CoordinatorProgressRecyclerBinding = CoordinatorProgressRecyclerBinding.inflate(layoutInflater)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Returns true for every item, so any menu selection counts as handled here.
        return true
    }

    private fun setupUi() {
        supportActionBar?.let { it.setTitleText(getString(R.string.language)) }
        binding.progressBar.setProgressColor(this, R.color.blue)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(itemDecorationManager)
    }

    private fun setupObservers() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is LanguageViewModel.State.Loading -> renderLoading()
                is LanguageViewModel.State.Data -> renderData(state)
            }
        }
        viewModel.languageUpdated.observe(this) {
            // Only non-null content ends the screen; the result tells the caller of open that the
            // language was updated.
            if (it?.contentIfNotHandled != null) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun renderLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun renderData(data: LanguageViewModel.State.Data) {
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        adapter.setItems(data.items)
        // An error carried with the data appears as a snackbar on top of the list rather than
        // replacing it.
        data.error?.contentIfNotHandled?.message?.let { binding.content.snack(it) }
    }

    companion object {
        fun open(requestCode: Int, activity: AppCompatActivity) {
            // The caller receives the outcome in onActivityResult under requestCode.
            activity.startActivityForResult(Intent(activity, LanguageActivity::class.java), requestCode)
        }
    }
}
