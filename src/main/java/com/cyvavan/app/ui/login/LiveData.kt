package com.cyvavan.app.ui.login

import androidx.lifecycle.MutableLiveData

/** MutableLiveData.postValue under its shortened name. */
fun <T> MutableLiveData<T>.m(value: T?) = postValue(value)

/** MutableLiveData.setValue under its shortened name. */
fun <T> MutableLiveData<T>.o(value: T?) {
    this.value = value
}
