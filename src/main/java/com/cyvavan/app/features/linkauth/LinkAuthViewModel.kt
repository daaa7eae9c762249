/*
 * Exchanges a link for an authenticated one through LinkAuthRepository and publishes the result on
 * linkFlow, while linkLoading tracks the request. Each call sets loading, launches in
 * viewModelScope, emits one value on each handled outcome and then clears loading. On failure, the
 * caller's flag decides whether the original link or null is emitted.
 */
package com.cyvavan.app.features.linkauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.apollographql.apollo3.exception.ApolloException

class LinkAuthViewModel : ViewModel() {

    private val repository = LinkAuthRepository()

    /**
     * Has no replay or buffer, so an emit with no active collector is dropped, and emit waits for
     * collectors before loading is cleared.
     */
    private val _linkFlow = MutableSharedFlow<String?>()
    val linkFlow = _linkFlow.asSharedFlow()

    private val _linkLoading = MutableLiveData(false)
    val linkLoading: LiveData<Boolean> = _linkLoading

    /**
     * Assigns LiveData.value directly, so it must be called on the main thread; overlapping calls
     * each emit their own result.
     */
    fun getLinkToOpen(linkToAuthenticate: String, returnSameLinkOnFail: Boolean) {
        _linkLoading.value = true

        viewModelScope.launch {
            try {
                val authenticateUrlResponse = repository.authenticateLink(linkToAuthenticate)

                // A non-empty errors list counts as failure even when data holds a link.
                val isError = authenticateUrlResponse.errors?.isNotEmpty() == true

                if (isError) {
                    processError(
                        linkToAuthenticate = linkToAuthenticate,
                        returnSameLinkOnFail = returnSameLinkOnFail
                    )

                    _linkLoading.value = false
                    return@launch
                }

                val authenticatedLink = authenticateUrlResponse.data?.authenticateURL

                // Reached when there are no errors but data or its authenticateURL field is null;
                // this case is handled like an error.
                if (authenticatedLink == null) {
                    processError(
                        linkToAuthenticate = linkToAuthenticate,
                        returnSameLinkOnFail = returnSameLinkOnFail
                    )

                    _linkLoading.value = false
                    return@launch
                }

                _linkFlow.emit(authenticatedLink)
                _linkLoading.value = false
            } catch (e: ApolloException) {
                processError(
                    linkToAuthenticate = linkToAuthenticate,
                    returnSameLinkOnFail = returnSameLinkOnFail
                )

                _linkLoading.value = false
            }
        }
    }

    /**
     * Example: a failed "x" emits "x" when returnSameLinkOnFail is true, and null when it is
     * false.
     */
    private suspend fun processError(
        linkToAuthenticate: String,
        returnSameLinkOnFail: Boolean
    ) {
        if (returnSameLinkOnFail) {
            _linkFlow.emit(linkToAuthenticate)
        } else {
            _linkFlow.emit(null)
        }
    }
}
