/*
 * Fetches one vehicle from BusinessService, maps it to a VehicleInfoItem, and exposes a loading
 * flag for the wait.
 */
package com.cyvavan.app.ui.vehicles

import adapter.AdapterItem
import androidx.lifecycle.ViewModel
import app.ui.items.VehicleInfoItem
import com.cyvavan.app.api.BusinessService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Loads one vehicle of the company (driverId holds the vehicle id) as its info tile.
 */
class VehicleProfileViewModel(private val service: BusinessService) : ViewModel() {

    /**
     * Must be set before loadVehicleInfo; it defaults to 0.
     */
    var driverId: Long = 0L

    private val loading = BehaviorSubject.createDefault(false)

    fun loading(): Observable<Boolean> = loading

    /**
     * loading becomes true on subscribe and false after success, error or disposal. Nothing runs
     * until the Single is subscribed.
     */
    fun loadVehicleInfo(apiKey: String): Single<AdapterItem> =
        service.vehicle(driverId, apiKey)
            .map<AdapterItem> { VehicleInfoItem(it.regNumber, it.vinNumber, it.calibrationExpires, it.lastDownload) }
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
}
