/*
 * Shows a screen with one button and reports to its caller how it was left. A button click sets
 * RESULT_OK and finishes the activity. The back key pushes a value into backSignal, whose
 * subscriber sets RESULT_CANCELED, and then runs the default back handling. Both subscriptions are
 * made in onStart and cleared in onStop, so they exist only while the activity is started.
 */
package com.cyvavan.app.ui.connection

import android.os.Bundle
import androidx.core.view.WindowCompat
import com.cyvavan.app.base.BaseActivity
import app.databinding.ScrollLinearButtonBinding
import com.jakewharton.rxbinding3.view.clicks
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class NoConnectionActivity : BaseActivity<ScrollLinearButtonBinding>() {


    /**
     * Being a BehaviorSubject, it keeps its latest value and hands it to each new subscriber, so a
     * subscription made in a later onStart also sees an earlier back press.
     */
    private val backSignal: BehaviorSubject<Any> = BehaviorSubject.create()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // False makes the status bar icons use their light colouring, which suits a dark bar
        // behind them.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }

    override fun onStart() {
        super.onStart()
        addTo(
            disposable = binding.button.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { finishWithOk(it)}),
            compositeDisposable = disposables
        )
        addTo(backSignal.observeOn(AndroidSchedulers.mainThread()).subscribe { setCanceledResult(it)}, disposables)
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onBackPressed() {
        backSignal.onNext(Any())
        super.onBackPressed()
    }


    private fun finishWithOk(any: Any) {
        setResult(RESULT_OK)
        finish()
    }


    private fun setCanceledResult(it: Any) {
        setResult(RESULT_CANCELED)

    }

    override fun getViewBinding(): ScrollLinearButtonBinding = ScrollLinearButtonBinding.inflate(layoutInflater)

}
