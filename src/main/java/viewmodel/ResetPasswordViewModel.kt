/*
 * Validates the reset form's e-mail into emailError. requestReset wraps the service call and
 * reports progress through loading for as long as the subscription lasts.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiRequestBuilder
import app.time.EmailValidator
import com.cyvavan.app.api.UserService
import com.cyvavan.app.models.user.ResetPasswordResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Checks the e-mail of the reset form and asks the backend to send the reset link.
 */
class ResetPasswordViewModel(private val userService: UserService) : ViewModel() {

    /**
     * Starts as false, so no error shows before the first check.
     */
    private val _emailError = MutableLiveData(false)
    val emailError: LiveData<Boolean> = _emailError

    private val loadingSubject = BehaviorSubject.createDefault(false)
    val loading: Observable<Boolean> = loadingSubject

    /**
     * An invalid address shows the error and is never sent.
     */
    fun isValidEmail(email: String): Boolean =
        EmailValidator.isValid(email).also { _emailError.value = !it }

    /**
     * fromCallable blocks the subscribing thread on the service call. loading turns true on
     * subscribe and false on success, error or dispose.
     */
    fun requestReset(email: String): Single<ResetPasswordResponse> =
        Single.fromCallable { userService.resetPassword(email, ApiRequestBuilder.APP_NAME).blockingGet() }
            .doOnSubscribe { loadingSubject.onNext(true) }
            .doFinally { loadingSubject.onNext(false) }
}
