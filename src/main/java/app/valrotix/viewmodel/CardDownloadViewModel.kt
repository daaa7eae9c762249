package app.valrotix.viewmodel

import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Base64
import androidx.lifecycle.ViewModel
import api.ApiRequestBuilder
import api.CardDownloadApi
import api.CardDownloadApi.DddData
import api.DeviceInfo
import com.cyvavan.app.ErrorReporter
import com.cyvavan.app.models.upload.Driver
import com.cyvavan.app.models.upload.UploadDDDResponse
import com.cyvavan.app.models.upload.UploadDDDStatusResponse
import com.cyvavan.app.models.user.UserStatusObjectResponse
import com.cyvavan.app.reader.ReaderInterface
import com.cyvavan.app.reader.ValrotixInterface
import com.cyvavan.app.usb.CardLocationException
import com.cyvavan.app.usb.CardOwnerData
import java.io.File
import java.util.HashMap
import user.prefs.UserPreferences
import utils.FileUtils
import utils.addTo
import z7.h_2
import z7.l_2

class CardDownloadViewModel(
    private val cardDownloadDao: CardDownloadApi,
    private val usersDao: ApiRequestBuilder,
) : ViewModel() {
    private var readerActive = false
    var busy = false
    var manualSelection = false
    var pendingCardId: String? = null
        private set
    var lastTimestamp = 0L
    private var dddId = 0L
    private var cardLog: String? = null

    private var reader: ReaderInterface? = null
    var deviceInfo: DeviceInfo.Details? = null
        private set
    private var valrotixReader: ValrotixInterface? = null
    var dddFilePath: String? = null
        private set

    private val progressSubject = X7.b_2.V<Int>()
    private val cardDataSubject = X7.b_2.V<Pair<CardOwnerData, String?>>()
    private val errorSubject = X7.b_2.V<Pair<Exception, String?>>()
    private val dddDataSubject = X7.b_2.V<DddData>()
    private val uploadIdSubject = X7.b_2.V<Long>()
    private val driverSubject = X7.b_2.V<Driver>()
    private val disposables = D7.a_2()

    private val usbIntentSubject = X7.b_2.V<Intent>()
    private val permissionSubject = X7.b_2.V<UsbDevice>()
    private val detachedSubject = X7.b_2.V<UsbDevice>()
    private val attachedSubject = X7.b_2.V<UsbDevice>()
    private val resetSubject = X7.b_2.V<Any>()
    private val refreshSubject = X7.b_2.V<Any>()
    private val errorCodeSubject = X7.b_2.V<Int>()
    private val cardErrorSubject = X7.b_2.V<Pair<Exception, String?>>()

    init {
        progressSubject
            .D(C7.a_2.a())
            .J { errorCodeSubject.f(it) }
            .addTo(disposables)

        // Once the card has been read, the written DDD file is turned into upload data
        cardDataSubject
            .D(C7.a_2.a())
            .J { (cardData, cardLog) ->
                readerActive = false
                pendingCardId = cardData.cardId
                // An upload is queued only when both the DDD path and the card's driver file name
                // are non-empty; either one missing is reported as a CardLocationException with
                // the card log.
                if (!dddFilePath.isNullOrEmpty() && cardData.getDriverFileName().isNotEmpty()) {
                    val sanitizedFileName = dddFilePath?.let { FileUtils.sanitizeFileName(it) }
                    // A path that sanitizes to an empty name is treated the same as a missing
                    // path.
                    if (!sanitizedFileName.isNullOrEmpty()) {
                        submitDdd(DddData(sanitizedFileName, cardLog))
                    } else {
                        reportError(CardLocationException(), cardLog)
                    }
                } else {
                    reportError(CardLocationException(), cardLog)
                }
            }
            .addTo(disposables)

        errorSubject
            .D(C7.a_2.a())
            .J { (error, cardLog) ->
                readerActive = false
                reportError(error, cardLog)
            }
            .addTo(disposables)
    }

    val driverStream: h_2<Driver>
        get() = driverSubject

    val refreshStream: h_2<Any>
        get() = refreshSubject

    /**
     * Being a getter, each read builds a new chain, and the flag lambdas read the fields when they
     * run rather than when the getter is called.
     */
    val cardErrorStream: h_2<Pair<Exception, String?>>
        get() = cardErrorSubject
            .r { !readerActive }
            .r { !busy }
            .r { !manualSelection }

    val dddDataStream: h_2<DddData>
        get() = dddDataSubject

    val attachedDeviceStream: h_2<UsbDevice>
        get() = attachedSubject
            .r { !readerActive }
            .r { !busy }
            .r { !manualSelection }

    val detachedDeviceStream: h_2<UsbDevice>
        get() = detachedSubject
            .r { !readerActive }
            .r { !busy }
            .r { !manualSelection }

    val permissionDeviceStream: h_2<UsbDevice>
        get() = permissionSubject
            .r { !readerActive }
            .r { !busy }
            .r { !manualSelection }

    val resetStream: h_2<Any>
        get() = resetSubject
            .r { !readerActive }
            .r { !busy }
            .r { !manualSelection }

    val uploadIdStream: h_2<Long>
        get() = uploadIdSubject

    val errorCodeStream: X7.b_2<Int>
        get() = errorCodeSubject

    fun emitDriver(driver: Driver) {
        driverSubject.f(driver)
    }

    fun emitRefresh(any: Any) {
        refreshSubject.f(any)
    }

    fun reportError(
        error: Exception,
        cardLog: String? = null,
    ) {
        ErrorReporter.reportThrowable(error)
        cardErrorSubject.f(Pair(error, cardLog))
    }

    /**
     * A null part renders as the text "null", e.g. name null and surname "Doe" give "null DOE".
     */
    fun formatDriverName(driver: Driver) =
        "${driver.name?.uppercase()} ${driver.surname?.uppercase()}"

    override fun onCleared() {
        disposables.d()
        reader?.close()
        super.onCleared()
    }

    fun uploadDdd(
        key: String,
        data: DddData,
        isManualSelection: Boolean?,
    ): h_2<UploadDDDResponse> {
        // busy is set before the request is built and cleared by both handlers attached below.
        busy = true
        return cardDownloadDao.upload(key, data, isManualSelection)
            .m { busy = false }
            .k { busy = false }
    }

    fun onUsbIntent(intent: Intent) {
        when (intent.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED ->
                onDeviceAttached(intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)!!)

            UsbManager.ACTION_USB_DEVICE_DETACHED -> onDeviceDetached()
            "com.cyvavan.app.USB_PERMISSION" -> {
                // Locks on this view model instance.
                synchronized(this) {
                    val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    // A denied permission is routed to the detached stream, and that branch throws
                    // on a missing device, while a granted permission with no device is silently
                    // dropped.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        device?.let { emitPermission(it) }
                    } else {
                        emitDetached(device!!)
                    }
                }
            }
        }
    }

    fun startReader(
        usbManager: UsbManager,
        usbDevice: UsbDevice,
        filePath: File,
        userPreferences: UserPreferences,
    ) {
        val port = X7.b_2.V<Boolean>()

        // The reader of an earlier start is closed before a new one is opened.
        reader?.close()
        reader = ReaderInterface(userPreferences, usbManager, usbDevice, port)

        // Any exception from open, on, init or start closes the reader, is reported here and
        // leaves readerActive false.
        try {
            reader!!.open()
            reader!!.on()
            reader!!.init()

            // Set only after the reader initialised, so a failure before this point keeps the
            // previous path.
            dddFilePath = File(filePath, "TACHO.DDD").absolutePath

            // Demo onboarding reads the card without any stored driver card tokens
            val driverCardTokens = if (userPreferences.getOnboardingState() == "ONBOARDING_DEMO_DATA") {
                emptyList()
            } else {
                userPreferences.getDriverCardNumberList()
            }

            valrotixReader = ValrotixInterface(
                driverCardTokens,
                userPreferences.getInt("debug_mode", 0),
                progressSubject,
                errorSubject,
                cardDataSubject,
                dddFilePath!!,
                reader!!
            )

            valrotixReader!!.start()
            // Marked active only once start has returned without throwing.
            readerActive = true
        } catch (e: Exception) {
            reader?.close()
            reportError(e)
        }
    }

    fun setDDDId(id: Long) {
        dddId = id
    }

    fun getDDDId() = dddId

    /** The reader's command log of the file being uploaded, if the debug mode recorded one. */
    fun getCardLog() = cardLog

    fun emitUploadId(uploadId: Long) {
        uploadIdSubject.f(uploadId)
    }

    private fun onDeviceAttached(usbDevice: UsbDevice) {
        // Each attached device replaces deviceInfo, so only the latest one is kept.
        this.deviceInfo = DeviceInfo.Details(
            usbDevice.manufacturerName,
            usbDevice.productName,
            usbDevice.productId,
            usbDevice.vendorId,
        )

        attachedSubject.f(usbDevice)
    }

    private fun onDeviceDetached() {
        // A detach intent feeds the reset stream; the detached stream is fed only by a denied
        // permission or emitDetached.
        resetSubject.f(Any())
    }

    private fun submitDdd(value: DddData) {
        cardLog = value.cardLog
        dddDataSubject.f(value)
    }

    fun submitBytes(bytes: ByteArray) {
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, e.g. 3 bytes encode
        // to "AAAA" plus "\n".
        val base64String = String(Base64.encode(bytes, Base64.DEFAULT))
        submitDdd(DddData(base64String))
    }

    // Passes an intent only while no card is read, nothing is busy and no manual selection is active
    fun filteredIntentStream(): h_2<Intent> =
        usbIntentSubject
            .r { !readerActive && !busy && !manualSelection }

    /**
     * A null map is ignored; HashMap order is unspecified, so which device ends up in deviceInfo
     * is not fixed.
     */
    fun onExistingDevices(deviceList: HashMap<String, UsbDevice>?) {
        if (deviceList != null) {
            for (item in deviceList.toList()) {
                onDeviceAttached(item.second)
            }
        }
    }

    fun checkUserStatus(key: String): l_2<UserStatusObjectResponse> {
        // busy is cleared by any of the three handlers attached below.
        busy = true
        return usersDao.getUserStatus(key)
            .k(W7.a_2.b())
            .c { busy = false }
            .d { busy = false }
            .b { busy = false }
    }

    fun emitUsbIntent(intent: Intent) {
        usbIntentSubject.f(intent)
    }

    fun emitPermission(usbDevice: UsbDevice) {
        permissionSubject.f(usbDevice)
    }

    fun emitDetached(usbDevice: UsbDevice) {
        detachedSubject.f(usbDevice)
    }

    fun checkUploadStatus(key: String, uploadId: Long): h_2<UploadDDDStatusResponse> {
        busy = true
        return cardDownloadDao
            .checkStatus(key, uploadId)
            .m { busy = false }
            .k { busy = false }
    }
}
