/*
 * Runs two onboarding flows for a screen and reports each outcome as a one-shot event on a shared
 * flow. Demo generation calls the repository and, if that succeeds, polls the company's onboarding
 * state every five seconds until it reaches the demo-data state. File upload Base64-encodes the
 * bytes, uploads them, emits an upload success, then polls that upload's status by id every five
 * seconds until analysis finishes or fails. All work runs in viewModelScope, so pending polls stop
 * when the view model is cleared.
 */
package com.cyvavan.app.features.onboarding

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvavan.app.R
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import requests.UploadRequest.TachogramFileInput
import com.apollographql.apollo3.exception.ApolloException
import app.account.CompanyOnboardingState
import retrofit2.HttpException

class OnboardingViewModel : ViewModel() {

    sealed class OnboardingEvent {
        data class FileUploadErrorEvent(val stringId: Int) : OnboardingEvent()
        data class DemoGenerationErrorEvent(val stringId: Int) : OnboardingEvent()
        data object DemoGenerationSuccessEvent : OnboardingEvent()

        data class AnalyzeErrorEvent(val stringId: Int) : OnboardingEvent()
        data object AnalyzeSuccessEvent : OnboardingEvent()
        data object FileUploadSuccessEvent : OnboardingEvent()
    }

    private val repository = OnboardingRepository()
    /**
     * Created with no replay and no extra buffer, so emit drops the event when nothing is
     * collecting and otherwise suspends until every collector has received it.
     */
    private val _onboardingEventFlow = MutableSharedFlow<OnboardingEvent>()
    val onboardingEventFlow: SharedFlow<OnboardingEvent> = _onboardingEventFlow.asSharedFlow()

    fun generateDemoData() {
        viewModelScope.launch {
            try {
                val response = repository.generateDemoData()
                // The `== true` comparison treats a null error list the same as an empty one,
                // meaning no errors.
                val hasDemoDataErrors = response.errors?.isNotEmpty() == true
                if (hasDemoDataErrors) _onboardingEventFlow.emit(OnboardingEvent.DemoGenerationErrorEvent(R.string.demo_data_error))
                else {
                    // Missing data or a null field counts as a failed generation, not as success.
                    val demoDataGenerated = response.data?.companyGenerateDemoData ?: false
                    if (demoDataGenerated) getOnboardingStatus()
                    else _onboardingEventFlow.emit(OnboardingEvent.DemoGenerationErrorEvent(R.string.demo_data_error))
                }
            } catch (e: ApolloException) {
                _onboardingEventFlow.emit(OnboardingEvent.DemoGenerationErrorEvent(R.string.demo_data_error))
            }
        }
    }

    fun uploadInitialFile(bytes: ByteArray) {
        // With Base64.DEFAULT the encoded text is wrapped with line breaks, so the string sent
        // contains newlines.
        val file = String(Base64.encode(bytes, Base64.DEFAULT), Charsets.UTF_8)
        val cyvavanFile = TachogramFileInput(file)

        viewModelScope.launch {
            try {
                val response = repository.uploadFile(cyvavanFile)
                // This event only confirms the upload; the analysis result arrives later as an
                // AnalyzeSuccessEvent or AnalyzeErrorEvent from getUploadStatus.
                _onboardingEventFlow.emit(OnboardingEvent.FileUploadSuccessEvent)
                getUploadStatus(response.id)
            } catch (e: IOException) {
                _onboardingEventFlow.emit(OnboardingEvent.FileUploadErrorEvent(R.string.file_upload_error))
            } catch (e: HttpException) {
                _onboardingEventFlow.emit(OnboardingEvent.FileUploadErrorEvent(R.string.file_upload_error))
            } catch (e: Exception) {
                // All three catch branches emit the same event, so the UI cannot tell network,
                // HTTP and other failures apart.
                _onboardingEventFlow.emit(OnboardingEvent.FileUploadErrorEvent(R.string.file_upload_error))
            }
        }
    }

    private fun getOnboardingStatus() {
        viewModelScope.launch {
            try {
                val response = repository.getOnboardingStatus()
                val hasErrors = response.errors?.isNotEmpty() == true
                if (hasErrors) _onboardingEventFlow.emit(OnboardingEvent.DemoGenerationErrorEvent(R.string.demo_data_error))
                else {
                    // Any other state, including a null anywhere along the chain, counts as not
                    // finished and leads to another poll.
                    val demoGenerationFinished =
                        response.data?.authenticatedUser?.company?.onboardingState == CompanyOnboardingState.ONBOARDING_DEMO_DATA
                    if (demoGenerationFinished) _onboardingEventFlow.emit(OnboardingEvent.DemoGenerationSuccessEvent)
                    else {
                        // Poll again until the demo data is ready
                        delay(5000L)
                        // Each poll launches a fresh coroutine after the delay, and the one that
                        // launched it then completes, so at most one poll is active per chain.
                        getOnboardingStatus()
                    }
                }
            } catch (e: ApolloException) {
                _onboardingEventFlow.emit(OnboardingEvent.DemoGenerationErrorEvent(R.string.demo_data_error))
            }
        }
    }

    private fun getUploadStatus(uploadId: Long) {
        viewModelScope.launch {
            try {
                val response = repository.getUploadFileStatus(uploadId)
                // Statuses are matched as exact, case-sensitive strings; any value other than the
                // three listed ends polling with an analysis error.
                when (response.status) {
                    "new", "processing" -> {
                        // Poll again until the upload has been analyzed
                        delay(5000L)
                        getUploadStatus(uploadId)
                    }

                    "finished" -> {
                        // A finished upload without a driver is still reported as an analysis
                        // failure.
                        if (response.driver != null) _onboardingEventFlow.emit(OnboardingEvent.AnalyzeSuccessEvent)
                        else _onboardingEventFlow.emit(OnboardingEvent.AnalyzeErrorEvent(R.string.analyzed_error))
                    }

                    else -> _onboardingEventFlow.emit(OnboardingEvent.AnalyzeErrorEvent(R.string.analyzed_error))
                }
            } catch (e: IOException) {
                _onboardingEventFlow.emit(OnboardingEvent.AnalyzeErrorEvent(R.string.analyzed_error))
            } catch (e: HttpException) {
                _onboardingEventFlow.emit(OnboardingEvent.AnalyzeErrorEvent(R.string.analyzed_error))
            } catch (e: Exception) {
                _onboardingEventFlow.emit(OnboardingEvent.AnalyzeErrorEvent(R.string.analyzed_error))
            }
        }
    }
}
