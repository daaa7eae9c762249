/*
 * Holds the survey screen's loading flag, which starts false and is exposed read-only and changed
 * only through updateLoadingValue.
 */
package com.cyvavan.app.features.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SurveyViewModel : ViewModel() {

    private val _showLoading = MutableLiveData(false)
    val showLoading: LiveData<Boolean> get() = _showLoading

    fun updateLoadingValue(newValue: Boolean) {
        _showLoading.value = newValue
    }
}
