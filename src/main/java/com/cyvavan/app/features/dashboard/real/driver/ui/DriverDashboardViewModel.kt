/*
 * Turns one driver's dashboard response into the rows a screen shows, and reports loading and
 * chart taps as streams. A caller sets driverId and onInfoClickListener, then subscribes to
 * dashboard with the API key. The loading subject signals around that request. The violation graph
 * row pushes its taps into graphClicks, which violationGraph exposes again.
 */
package com.cyvavan.app.features.dashboard.real.driver.ui

import adapter.AdapterItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.items.ButtonItem
import app.ui.items.ProgressItem
import app.ui.items.ViolationCountItem
import app.ui.items.ViolationGraphsItem
import app.ui.items.ViolationItem
import app.ui.items.ViolationPieChartItem
import com.cyvavan.app.R
import com.cyvavan.app.api.DashboardService
import com.cyvavan.app.models.dashboard.driver.DashboardPrivate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import items.DoubleStringItem

/**
 * Loads one driver's dashboard and turns it into list rows: the countdowns, the download dates,
 * the violation graph, the violation count and the latest violations.
 */
class DriverDashboardViewModel(private val service: DashboardService) : ViewModel() {

    /**
     * Read when dashboard is subscribed, so it must be set before that; 0 is sent as it is.
     */
    var driverId: Long = 0
    /**
     * Rows call it through a lambda that reads this property on each tap, so a listener set after
     * the rows were built still receives the row's key.
     */
    var onInfoClickListener: (String) -> Unit = {}

    private val loading = PublishSubject.create<Boolean>()
    /**
     * An RxJava 2 subject, unlike the RxJava 3 types around it. violationGraph wraps it so each
     * RxJava 3 subscriber gets its own forwarding subscription, which is disposed on cancel.
     */
    private val graphClicks = io.reactivex.subjects.PublishSubject.create<ViolationPieChartItem>()

    /** true while the dashboard loads; false just before its rows (or its error) arrive. */
    fun loading(): Observable<Boolean> = loading

    /** The day charts of the violation graph that the user taps. */
    fun violationGraph(): Observable<ViolationPieChartItem> = Observable.create { emitter ->
        val subscription = graphClicks.subscribe { emitter.onNext(it) }
        emitter.setCancellable { subscription.dispose() }
    }

    /**
     * tryOnError drops an error that arrives after the subscriber is gone, instead of sending it
     * to the global error handler; cancelling disposes the request.
     */
    fun dashboard(apiKey: String): Single<List<AdapterItem>> = Single.create<DashboardPrivate> { emitter ->
        val subscription = service.privateDashboard(apiKey, driverId).subscribe(emitter::onSuccess, emitter::tryOnError)
        emitter.setCancellable { subscription.dispose() }
    }
        .doOnSubscribe { loading.onNext(true) }
        .doOnEvent { _, _ -> loading.onNext(false) }
        .map { items(it) }

    private fun items(dashboard: DashboardPrivate): List<AdapterItem> {
        val items = mutableListOf<AdapterItem>()
        dashboard.items.forEachIndexed { index, item ->
            val amount = item.amount ?: 0
            // A missing amount counts as 0 for the bar, while the raw nullable amount is passed
            // too. Example: of 9 and amount 4 give 5f out of 9f; of 9 with no amount gives 9f out
            // of 9f. Even indexes (0, 2, ...) get true.
            items.add(
                ProgressItem(
                    item.key, item.of, item.amount, (item.of - amount).toFloat(), item.of.toFloat(),
                    index % 2 == 0, item.isDate, onInfoClickListener = { onInfoClickListener(item.key) }
                )
            )
        }
        // Missing dates are passed as 0.
        items.add(DoubleStringItem("lastDownload", dashboard.lastDownload ?: 0, true))
        items.add(DoubleStringItem("nextDownload", dashboard.nextDownload ?: 0, false))
        items.add(DoubleStringItem("driverCardValidUntil", dashboard.driverCardValidUntil ?: 0, true))
        items.add(ViolationGraphsItem(dashboard.violationGraph, graphClicks))
        items.add(ViolationCountItem(dashboard.violationCount))
        dashboard.lastViolations.forEach { items.add(ViolationItem(it)) }
        items.add(ButtonItem(textRes = R.string.all_violations))
        return items
    }
}

/**
 * Builds a DriverDashboardViewModel whatever class is asked for; the cast is unchecked.
 */
class DriverDashboardViewModelFactory(private val service: DashboardService) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DriverDashboardViewModel(service) as T
}
