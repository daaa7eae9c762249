/*
 * Forwards login and status calls to UserService, adding the fixed APP_NAME to every login. The
 * service defaults to the app's network component, and another can be passed in.
 */
package api

import com.cyvavan.app.App
import com.cyvavan.app.api.UserService
import com.cyvavan.app.models.user.UserAuthorizeResponse
import com.cyvavan.app.models.user.UserStatusObjectResponse
import io.reactivex.Single

/**
 * The user calls of the Rx backend that the start and the login screens make.
 */
class ApiRequestBuilder(private val service: UserService = App.instance.netComponent.userService()) {

    fun authorize(credentials: HashMap<String, String>): Single<UserAuthorizeResponse> =
        service.login(credentials, APP_NAME)

    fun getUserStatus(apiKey: String): Single<UserStatusObjectResponse> = service.userStatus(apiKey)

    companion object {
        const val APP_NAME = "cyvavan"
    }
}
