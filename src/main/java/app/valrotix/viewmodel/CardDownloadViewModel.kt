/*
 * Connects USB device events and a card reader to screen streams, turns each finished card read
 * into upload data, and wraps the upload, user-status and upload-status requests. USB intents
 * enter through onUsbIntent and become attached, detached, permission or reset events. startReader
 * opens a ReaderInterface and hands progress, error and card-data subjects to a ValrotixInterface,
 * which pushes results back. The init block observes those on the main thread and turns them into
 * DDD data or card errors. The shared flags readerActive, busy and manualSelection are read when
 * each event arrives, and while any is set the device, reset, intent and error streams drop
 * events.
 */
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
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.HashMap
import user.prefs.UserPreferences
import utils.FileUtils
import utils.addTo

class CardDownloadViewModel(
    private val cardDownloadDao: CardDownloadApi,
    private val usersDao: ApiRequestBuilder,
) : ViewModel() {
    /**
     * True only from a startReader that ran without an exception until the next card-data or error
     * emission from the reader.
     */
    private var readerActive = false
    /**
     * Set by uploadDdd, checkUserStatus and checkUploadStatus and cleared by their returned
     * streams; it is public, so the screen can set it too.
     */
    var busy = false
    var manualSelection = false
    /**
     * Card id of the most recent card-data emission, stored even when that read then ends in an
     * error.
     */
    var pendingCardId: String? = null
        private set
    var lastTimestamp = 0L
    private var dddId = 0L
    /**
     * Copied from each DddData passed to submitDdd and returned by getCardLog.
     */
    private var cardLog: String? = null

    private var reader: ReaderInterface? = null
    var deviceInfo: DeviceInfo.Details? = null
        private set
    private var valrotixReader: ValrotixInterface? = null
    var dddFilePath: String? = null
        private set

    /**
     * The progress, error and card-data subjects are passed to the ValrotixInterface built in
     * startReader; the init block observes all three on the main thread.
     */
    private val progressSubject = PublishSubject.create<Int>()
    private val cardDataSubject = PublishSubject.create<Pair<CardOwnerData, String?>>()
    private val errorSubject = PublishSubject.create<Pair<Exception, String?>>()
    private val dddDataSubject = PublishSubject.create<DddData>()
    private val uploadIdSubject = PublishSubject.create<Long>()
    private val driverSubject = PublishSubject.create<Driver>()
    private val disposables = CompositeDisposable()

    /**
     * Fed by emitUsbIntent and read only through filteredIntentStream.
     */
    private val usbIntentSubject = PublishSubject.create<Intent>()
    private val permissionSubject = PublishSubject.create<UsbDevice>()
    private val detachedSubject = PublishSubject.create<UsbDevice>()
    private val attachedSubject = PublishSubject.create<UsbDevice>()
    private val resetSubject = PublishSubject.create<Any>()
    private val refreshSubject = PublishSubject.create<Any>()
    private val downloadProgressSubject = PublishSubject.create<Int>()
    private val cardErrorSubject = PublishSubject.create<Pair<Exception, String?>>()

    init {
        // Relays reader progress on the main thread, so downloadProgressStream subscribers receive
        // it there.
        progressSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { downloadProgressSubject.onNext(it) }
            .addTo(disposables)

        // Once the card has been read, the written DDD file is turned into upload data
        cardDataSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (cardData, cardLog) ->
                readerActive = false
                pendingCardId = cardData.cardId
                // Both the path set by startReader and a driver file name are needed; for example,
                // if startReader never reached its path assignment, dddFilePath is null and a
                // CardLocationException is reported.
                if (!dddFilePath.isNullOrEmpty() && cardData.getDriverFileName().isNotEmpty()) {
                    // The DddData built here carries the sanitized file path, while submitBytes
                    // sends Base64 of raw bytes instead.
                    val sanitizedFileName = dddFilePath?.let { FileUtils.sanitizeFileName(it) }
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

        // readerActive is cleared before reportError, as in the card-data handler, so the
        // readerActive filter in cardErrorStream lets this error through.
        errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (error, cardLog) ->
                readerActive = false
                reportError(error, cardLog)
            }
            .addTo(disposables)
    }

    val driverStream: Observable<Driver>
        get() = driverSubject

    val refreshStream: Observable<Any>
        get() = refreshSubject

    /**
     * Each access builds a new filtered chain over the same subject, and the flags are checked
     * when an error arrives. An error reported while busy is true is dropped for subscribers but
     * has already gone to ErrorReporter.
     */
    val cardErrorStream: Observable<Pair<Exception, String?>>
        get() = cardErrorSubject
            .filter { !readerActive }
            .filter { !busy }
            .filter { !manualSelection }

    val dddDataStream: Observable<DddData>
        get() = dddDataSubject

    /**
     * Attach events that arrive during a read, a request or manual selection are dropped, not
     * queued.
     */
    val attachedDeviceStream: Observable<UsbDevice>
        get() = attachedSubject
            .filter { !readerActive }
            .filter { !busy }
            .filter { !manualSelection }

    val detachedDeviceStream: Observable<UsbDevice>
        get() = detachedSubject
            .filter { !readerActive }
            .filter { !busy }
            .filter { !manualSelection }

    val permissionDeviceStream: Observable<UsbDevice>
        get() = permissionSubject
            .filter { !readerActive }
            .filter { !busy }
            .filter { !manualSelection }

    val resetStream: Observable<Any>
        get() = resetSubject
            .filter { !readerActive }
            .filter { !busy }
            .filter { !manualSelection }

    val uploadIdStream: Observable<Long>
        get() = uploadIdSubject

    /**
     * Returns the subject itself rather than an Observable, so holders can also push values into
     * it.
     */
    val downloadProgressStream: PublishSubject<Int>
        get() = downloadProgressSubject

    fun emitDriver(driver: Driver) {
        driverSubject.onNext(driver)
    }

    fun emitRefresh(any: Any) {
        refreshSubject.onNext(any)
    }

    /**
     * Every error goes to ErrorReporter first; only then is it offered to cardErrorStream, whose
     * filters decide whether the screen sees it.
     */
    fun reportError(
        error: Exception,
        cardLog: String? = null,
    ) {
        ErrorReporter.reportThrowable(error)
        cardErrorSubject.onNext(Pair(error, cardLog))
    }

    /**
     * A null part is printed as the text null, so a name of ab with a null surname gives AB null.
     */
    fun formatDriverName(driver: Driver) =
        "${driver.name?.uppercase()} ${driver.surname?.uppercase()}"

    override fun onCleared() {
        // Disposes the init subscriptions, then closes any reader that startReader created.
        disposables.clear()
        reader?.close()
        super.onCleared()
    }

    fun uploadDdd(
        key: String,
        data: DddData,
        isManualSelection: Boolean?,
    ): Observable<UploadDDDResponse> {
        // busy is set when this method is called, before any subscription, and is cleared only by
        // the returned stream's error or completion.
        busy = true
        return cardDownloadDao.upload(key, data, isManualSelection)
            .doOnError { busy = false }
            .doOnComplete { busy = false }
    }

    /**
     * Actions other than attach, detach and the app's permission action are ignored.
     */
    fun onUsbIntent(intent: Intent) {
        when (intent.action) {
            // The device extra must be present here, or the !! throws.
            UsbManager.ACTION_USB_DEVICE_ATTACHED ->
                onDeviceAttached(intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)!!)

            // Detach ignores the device extra and only emits a reset event.
            UsbManager.ACTION_USB_DEVICE_DETACHED -> onDeviceDetached()
            "com.cyvavan.app.USB_PERMISSION" -> {
                synchronized(this) {
                    val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    // A granted permission goes to the permission stream; a denied one goes to the
                    // detached stream and needs a device extra.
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
        // A fresh subject for each start; nothing in this class subscribes to it.
        val port = PublishSubject.create<Boolean>()

        // The reader of an earlier start is closed before a new one is opened.
        reader?.close()
        reader = ReaderInterface(userPreferences, usbManager, usbDevice, port)

        // Any exception from open, on, init or start closes the reader, is reported here and
        // leaves readerActive false.
        try {
            reader!!.open()
            reader!!.on()
            reader!!.init()

            // Set before the reader is started, because the card-data handler later checks this
            // path.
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
            // Reached only when every step above returned normally.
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
        uploadIdSubject.onNext(uploadId)
    }

    /**
     * Overwritten on each attach, so after onExistingDevices it describes the last device in the
     * map's iteration order.
     */
    private fun onDeviceAttached(usbDevice: UsbDevice) {
        this.deviceInfo = DeviceInfo.Details(
            usbDevice.manufacturerName,
            usbDevice.productName,
            usbDevice.productId,
            usbDevice.vendorId,
        )

        attachedSubject.onNext(usbDevice)
    }

    private fun onDeviceDetached() {
        // Detaching does not clear deviceInfo; it only signals a reset through the filtered
        // resetStream.
        resetSubject.onNext(Any())
    }

    private fun submitDdd(value: DddData) {
        // The log is stored before emitting, so a dddDataStream subscriber calling getCardLog sees
        // the log of this file.
        cardLog = value.cardLog
        dddDataSubject.onNext(value)
    }

    fun submitBytes(bytes: ByteArray) {
        // Base64.DEFAULT wraps lines every 76 characters, and no card log is attached, so
        // getCardLog then returns null.
        val base64String = String(Base64.encode(bytes, Base64.DEFAULT))
        submitDdd(DddData(base64String))
    }

    // Passes an intent only while no card is read, nothing is busy and no manual selection is active
    fun filteredIntentStream(): Observable<Intent> =
        usbIntentSubject
            .filter { !readerActive && !busy && !manualSelection }

    fun onExistingDevices(deviceList: HashMap<String, UsbDevice>?) {
        // A null map does nothing, and each entry is treated as a new attach in turn.
        if (deviceList != null) {
            for (item in deviceList.toList()) {
                onDeviceAttached(item.second)
            }
        }
    }

    fun checkUserStatus(key: String): Single<UserStatusObjectResponse> {
        // Unlike the upload calls, this also clears busy on dispose, and the request runs on the
        // io scheduler.
        busy = true
        return usersDao.getUserStatus(key)
            .subscribeOn(Schedulers.io())
            .doOnError { busy = false }
            .doOnSuccess { busy = false }
            .doOnDispose { busy = false }
    }

    fun emitUsbIntent(intent: Intent) {
        usbIntentSubject.onNext(intent)
    }

    fun emitPermission(usbDevice: UsbDevice) {
        permissionSubject.onNext(usbDevice)
    }

    fun emitDetached(usbDevice: UsbDevice) {
        detachedSubject.onNext(usbDevice)
    }

    fun checkUploadStatus(key: String, uploadId: Long): Observable<UploadDDDStatusResponse> {
        // busy is cleared only by the returned stream's error or completion, as in uploadDdd.
        busy = true
        return cardDownloadDao
            .checkStatus(key, uploadId)
            .doOnError { busy = false }
            .doOnComplete { busy = false }
    }
}
