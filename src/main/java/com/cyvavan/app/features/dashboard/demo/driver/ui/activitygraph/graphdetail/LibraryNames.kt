package com.cyvavan.app.features.dashboard.demo.driver.ui.activitygraph.graphdetail

import androidx.lifecycle.MutableLiveData

// Library members under the shortened names this package calls them by.

/** setValue */
internal fun <T> MutableLiveData<T>.o(value: T) {
    this.value = value
}
