/*
 * Drives a login screen by publishing a loading flag as an RxJava Observable, the stored language
 * and a navigation direction as LiveData, and one-off outcomes as a SharedFlow of LoginResult.
 * Password login and user-status lookups return Singles and remember their last success together
 * with the input that produced it, so a repeat call with an equal input skips the request. Social
 * sign-in runs in viewModelScope and turns each response into an API-key, register-required or
 * error event. Each request sets loading to true first, and only errors and the social sign-in
 * paths set it back to false here.
 */
package com.cyvavan.app.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiRequestBuilder
import app.account.SocialSignInData
import app.account.SocialSignInType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.models.user.UserAuthorizeResponse
import com.cyvavan.app.models.user.UserStatusObjectResponse
import com.cyvavan.app.models.user.UserStatusResponse
import dao.ServiceDao
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import user.prefs.UserPreferences

class LoginViewModel(
	private val usersDao: ApiRequestBuilder,
	private val serviceDao: ServiceDao,
	private val userPreferences: UserPreferences
) : ViewModel() {

	enum class Direction { UP, DOWN }

	private val socialSignInApi = SocialSignInApi()

	/**
	 * Created without an initial value, so subscribers receive nothing until the first setLoading
	 * call and then get the latest value replayed.
	 */
	private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

	private val languageState: MutableLiveData<Language> = MutableLiveData(userPreferences.getLanguage())
	val language: LiveData<Language> = languageState

	private val directionState: MutableLiveData<Direction> = MutableLiveData()
	val direction: LiveData<Direction> = directionState

	private var loginData: LoginData? = null

	/**
	 * Paired with loginData; the cached result is reused only when this map equals the incoming
	 * one.
	 */
	private var loginCredentials: Map<String, String>? = null

	private var userStatus: UserStatusResponse? = null

	private var userStatusKey: String? = null

	/**
	 * No replay or buffer is configured, so an event emitted while no collector is active is lost.
	 */
	private val events = MutableSharedFlow<LoginResult>()
	val eventFlow: SharedFlow<LoginResult> = events.asSharedFlow()

	fun emitApiKeyReceivedEvent(apiKey: String, userId: String) {
		viewModelScope.launch {
			events.emit(LoginResult.ApiKeyLoginResult(apiKey, userId, null))
		}
	}

	fun loading(): Observable<Boolean> = loadingSubject

	fun login(user: HashMap<String, String>): Single<LoginData> {
		// Runs before the cache check, so a cached hit also leaves loading set to true.
		setLoading(true)

		// Reuses the result of an earlier successful call with the same credentials
		loginData?.takeIf { loginCredentials == user }?.let { return Single.just(it) }
		// The copy keeps later changes the caller makes to its map from altering the stored
		// credentials used in the equality check.
		val credentials = HashMap(user)
		return usersDao.authorize(user)
			.map(LoginDataMapper)
			.doOnSuccess {
				loginData = it
				loginCredentials = credentials
			}
			.doOnError { setLoading(false) }
	}

	fun navigate(direction: Direction?) {
		// postValue may be called from any thread, and a null direction is passed through
		// unchanged.
		directionState.postValue(direction)
	}

	/**
	 * Returns whatever register returns; loading is turned on but not reset here.
	 */
	fun registerDevice(deviceName: String, osVersion: String, otgAvailable: Boolean) = run {
		setLoading(true)
		serviceDao.register(deviceName, osVersion, otgAvailable)
	}

	fun sendSocialToken(token: String?, code: String?, platform: SocialSignInType) {
		setLoading(true)
		viewModelScope.launch {
			val response = try {
				// Values that were not given are sent as absent
				socialSignInApi.signIn(
					SocialSignInData(
						platform,
						if (token == null) Optional.Absent else Optional.Present(token),
						if (code == null) Optional.Absent else Optional.Present(code)
					)
				)
			} catch (e: ApolloException) {
				// Request or parse failures reported as ApolloException become an error event with
				// no message.
				events.emit(LoginResult.ErrorResult(null, platform))
				setLoading(false)
				return@launch
			}

			// A non-empty response.errors ends in an error event even when response.data is also
			// present, so it is checked before the credentials.
			if (!response.errors.isNullOrEmpty()) {
				events.emit(LoginResult.ErrorResult(null, platform))
				setLoading(false)
				return@launch
			}

			// Credentials in the session take priority over any message that comes with them.
			val signInResultData = response.data?.session?.credentials
			if (signInResultData != null) {
				events.emit(
					LoginResult.ApiKeyLoginResult(
						signInResultData.apiKey,
						signInResultData.userId,
						platform
					)
				)
				setLoading(false)
				return@launch
			}

			// Reached when there are neither errors nor credentials; the message may be null.
			val message = response.data?.session?.message
			events.emit(LoginResult.RegisterRequiredResult(message, platform))
			setLoading(false)
		}
	}

	fun updateLanguage() {
		// Assigning value rather than posting it requires the main thread.
		languageState.value = userPreferences.getLanguage()
	}

	fun showError(message: String?, platform: SocialSignInType?) {
		viewModelScope.launch { events.emit(LoginResult.ErrorResult(message, platform)) }
	}

	fun setLoading(showLoading: Boolean) {
		loadingSubject.onNext(showLoading)
	}

	fun startLoginFlow(platform: SocialSignInType) {
		viewModelScope.launch { events.emit(LoginResult.CancelledResult(platform)) }
	}

	fun getUserStatus(key: String): Single<UserStatusResponse> {
		setLoading(true)

		// Reuses the result of an earlier successful call with the same key
		userStatus?.takeIf { userStatusKey == key }?.let { return Single.just(it) }
		// Same caching as login, keyed by the status key string instead of a credential map.
		return usersDao.getUserStatus(key)
			.map(UserStatusMapper)
			.doOnSuccess {
				userStatus = it
				userStatusKey = key
			}
			.doOnError { setLoading(false) }
	}

	/**
	 * Both fields are nullable, so a cached result may carry a null key or id.
	 */
	data class LoginData(val apiKey: String?, val userId: String?)

	private object LoginDataMapper : (UserAuthorizeResponse) -> LoginData {
		override fun invoke(it: UserAuthorizeResponse) =
			LoginData(it.key, it.user.id)
	}

	private object UserStatusMapper : (UserStatusObjectResponse) -> UserStatusResponse {
		/**
		 * Unwraps the data field of the response envelope.
		 */
		override fun invoke(it: UserStatusObjectResponse) = it.data
	}
}
