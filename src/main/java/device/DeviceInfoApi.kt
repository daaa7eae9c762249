package device

import api.ApiRequestBuilder
import com.cyvavan.app.App
import com.cyvavan.app.api.UserService
import io.reactivex.Completable

/**
 * Reports the device model, OS release and USB-host support to the backend.
 */
class DeviceInfoApi(private val service: UserService = App.instance.netComponent.userService()) {

    fun sendDeviceInfo(deviceName: String, osVersion: String, otgAvailable: Boolean): Completable =
        service.sendDeviceInfo(deviceName, osVersion, otgAvailable, ApiRequestBuilder.APP_NAME)
}
