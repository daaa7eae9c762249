package com.cyvavan.app.ui.connection

import android.os.Bundle
import androidx.core.view.WindowCompat
import X7.a_2
import com.cyvavan.app.base.BaseActivity
import app.databinding.ScrollLinearButtonBinding
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shown when there is no connection. The button finishes with RESULT_OK; a back press leaves
 * RESULT_CANCELED.
 */
class NoConnectionActivity : BaseActivity<ScrollLinearButtonBinding>() {


    private val backSignal: a_2<Any> = a_2.V()

    private val disposables = D7.a_2()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView).c(false)
    }

    override fun onStart() {
        super.onStart()
        addTo(
            disposable = i6.a_2.a(binding.button)
                .D(AndroidSchedulers.mainThread())
                .J( { finishWithOk(it)}),
            compositeDisposable = disposables
        )
        addTo(backSignal.D(AndroidSchedulers.mainThread()).J { setCanceledResult(it)}, disposables)
    }

    /**
     * Subscriptions are added to disposables on every onStart, so onStop releases them on the same
     * container.
     */
    override fun onStop() {
        super.onStop()
        disposables.d()
    }

    override fun onBackPressed() {
        // setCanceledResult never calls finish; super.onBackPressed is what closes the screen.
        backSignal.f(Any())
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
