/*
 * Fetches a legal document from the user service in the saved language, then shows its title and
 * HTML body, falling back to a default document type and the default heading. The request runs on
 * the io scheduler and updates views on the main thread. It is held in a CompositeDisposable that
 * onDestroy clears.
 */
package com.cyvavan.app.ui.conditions

import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import api.ApiRequestBuilder
import app.databinding.LoadingProgressBinding
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows one legal document (extra "document_type") in the user's language; its content is HTML.
 */
class TOSActivity : BaseActivity<LoadingProgressBinding>() {

    private val disposables = CompositeDisposable()

    override fun getViewBinding(): LoadingProgressBinding = LoadingProgressBinding.inflate(layoutInflater, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleTextView.setText(R.string.terms_of_service)
        // Without the extra, the terms of service are loaded.
        val documentType = intent.getStringExtra("document_type") ?: "terms_of_service"
        val language = App.instance.userPreferencesComponent.userPreferences().getLanguage().code
        // doFinally hides the progress bar on success and on error alike. A null title keeps the
        // heading set above.
        addTo(
            App.instance.netComponent.userService()
                .getTermsOfService(language, documentType, ApiRequestBuilder.APP_NAME)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { binding.progressBar.isVisible = false }
                .subscribe({ terms ->
                    terms.title?.let { binding.titleTextView.text = it }
                    // FROM_HTML_MODE_COMPACT separates block-level elements with single line
                    // breaks.
                    binding.subtitleTextView.text = HtmlCompat.fromHtml(terms.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }, { binding.subtitleTextView.setText(R.string.terms_load_error) }),
            disposables,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing cancels a request still in flight, so its callbacks never touch the destroyed
        // views.
        disposables.clear()
    }
}
