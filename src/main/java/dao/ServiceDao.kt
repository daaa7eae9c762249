/*
 * Forwards the device name, OS version and OTG availability to DeviceInfoApi.sendDeviceInfo and
 * returns whatever that call returns.
 */
package dao

import device.DeviceInfoApi

/**
 * Registers this device (a download station) with the backend.
 */
class ServiceDao(private val deviceInfoApi: DeviceInfoApi = DeviceInfoApi()) {

    fun register(deviceName: String, osVersion: String, otgAvailable: Boolean) =
        deviceInfoApi.sendDeviceInfo(deviceName, osVersion, otgAvailable)
}
