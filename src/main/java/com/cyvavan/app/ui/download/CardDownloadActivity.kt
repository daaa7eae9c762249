/*
 * Shows one screen that gets DDD data, uploads it and reports the result, taking the data either
 * from a file whose Uri is in the "isLocalFile" intent extra or from a USB device. In USB mode,
 * attached devices pass through a permission request and the card reader is started. Both modes
 * then meet at dddDataStream, which uploads the data. The upload id is polled until the server
 * finishes, and the driver and user status are then shown. Every failure goes through
 * viewModel.reportError to cardErrorStream, which logs it and shows a snackbar whose retry
 * restarts the matching mode. All subscriptions share one CompositeDisposable that onDestroy
 * disposes.
 */
package com.cyvavan.app.ui.download

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.DownloadService
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.cyvavan.app.App
import com.cyvavan.app.CardLogger
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.base.StatusManager
import com.cyvavan.app.models.upload.Driver
import com.cyvavan.app.models.upload.UploadDDDStatusResponse
import com.cyvavan.app.usb.CardAnalyzeException
import com.cyvavan.app.usb.CardReaderDetachException
import com.cyvavan.app.usb.CardSendException
import com.cyvavan.app.usb.LocalFileSendException
import com.cyvavan.app.usb.UserStatusException
import app.databinding.MainScreenBinding
import extensions.addTo
import ui.setTitleText
import extensions.dismissSnackbar
import extensions.errorDetailsOf
import extensions.mailTo
import extensions.readFileBytes
import extensions.usbPermissionFilter
import app.time.ViewModelFactories
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.LogService
import app.valrotix.viewmodel.CardDownloadViewModel

class CardDownloadActivity : BaseActivity<MainScreenBinding>() {

    override fun getViewBinding() = MainScreenBinding.inflate(layoutInflater)

    private var snackbar: Snackbar? = null

    /**
     * Holds every subscription made here, including the results of confirmDownload and
     * sendCardLog, so onDestroy can end them all together.
     */
    private val disposables = CompositeDisposable()

    private val usbManager: UsbManager by lazy {
        getSystemService(Context.USB_SERVICE) as UsbManager
    }

    /**
     * Registered in onCreate only in USB mode, and unregistered in onDestroy under the same check.
     */
    private val usbPermissionReceiver by lazy { UsbPermissionReceiver() }

    private val viewModelFactory by lazy {
        ViewModelFactories.cardDownloadViewModelFactory()
    }

    private val viewModel: CardDownloadViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[CardDownloadViewModel::class.java]
    }

    private val userPreferences by lazy {
        App.instance.userPreferencesComponent.userPreferences()
    }

    private val filePreferences by lazy {
        App.instance.filePreferencesComponent.filePreferences()
    }

    private val applicationPreferences by lazy {
        App.instance.applicationPreferencesComponent.applicationPreferences()
    }

    /**
     * Receives onStatusUpdated on every refreshStream event, which the retry button, back press
     * and the home button all emit.
     */
    private val statusManager by lazy {
        StatusManager(userPreferences, applicationPreferences, filePreferences, this)
    }

    /**
     * Starts as true, so the receiver passes on broadcasts that arrive before the first onResume;
     * onPause and onResume keep it current.
     */
    private var isResumed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitleText(getString(R.string.card_download))

        // The kiosk flag only changes the label of the retry button; the button does the same
        // thing in both cases.
        if(intent.getBooleanExtra("isKiosk", false)) {
            binding.retryButton.text = getString(R.string.back_to_download_manager)
        } else {
            binding.retryButton.text = getString(R.string.card_download_finish)
        }

        binding.descriptionTextView.text = "info@contact.example"

        // A null Uri means USB mode; any Uri means local file mode, and the rest of onCreate
        // branches on this value.
        val fileUri = localFileUri()

        if(fileUri == null) {
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the receiver, and
            // the permission intent below is sent to this package only.
            ContextCompat.registerReceiver(this, usbPermissionReceiver, usbPermissionFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)

            viewModel.filteredIntentStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.onUsbIntent(it) }
                .addTo(disposables)

            // A device arrives here only once it has permission, either directly from the attached
            // check below or after the permission flow.
            viewModel.permissionDeviceStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { device ->
                    viewModel.startReader(usbManager, device, filesDir, userPreferences)
                }
                .addTo(disposables)

            // Pairs each attached device with its current permission. With permission it goes
            // straight to permissionDeviceStream; without it, it goes to detachedDeviceStream,
            // which asks the user for permission.
            viewModel.attachedDeviceStream
                .observeOn(AndroidSchedulers.mainThread())
                .map { Pair(it, usbManager.hasPermission(it)) }
                .doOnNext {
                    // Clears any error snackbar left from an earlier attempt before the screen
                    // switches to the download state.
                    dismissSnackbar(snackbar)
                    showDownloading()
                }
                .subscribe {
                    if(it.second) {
                        viewModel.emitPermission(it.first)
                    } else {
                        viewModel.emitDetached(it.first)
                    }
                }
                .addTo(disposables)

            // Every reset is shown to the user as a card reader detach error.
            viewModel.resetStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.reportError(CardReaderDetachException()) }
                .addTo(disposables)

            viewModel.detachedDeviceStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { device ->
                    val permissionIntent = Intent("com.cyvavan.app.USB_PERMISSION").apply {
                        setPackage(packageName)
                    }
                    usbManager.requestPermission(
                        device,
                        PendingIntent.getBroadcast(this, 0, permissionIntent, PendingIntent.FLAG_MUTABLE)
                    )
                }
                .addTo(disposables)
        }

        // The view model sends progress values that are set straight on the bar, so they must
        // already fit its range.
        viewModel.downloadProgressStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.downloadProgressBar.progress = it
            }
            .addTo(disposables)

        viewModel.refreshStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { statusManager.onStatusUpdated() }
            .addTo(disposables)

        // Both modes meet here, and each emitted data block starts its own upload; the third
        // argument is true for a local file and null for USB.
        viewModel.dddDataStream
            .flatMap { responseBodyData ->
                showUploading()
                viewModel.uploadDdd(
                    userPreferences.getString("apiKey", ""),
                    responseBodyData,
                    if(fileUri != null) true else null
                )
                    // A failed upload is shown here and ends only this upload, so a retry uploads again.
                    .doOnError { viewModel.reportError(CardSendException(it.localizedMessage, viewModel.getCardLog())) }
                    .onErrorResumeNext(Observable.empty())
            }
            .map { viewModel.setDDDId(it.id) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The map above stored the new upload id; reading it back and emitting it
                    // starts the status polling on uploadIdStream.
                    viewModel.emitUploadId(viewModel.getDDDId())
                },
                {
                    // Upload failures are handled inside flatMap, so this runs only for errors
                    // from dddDataStream itself or from the map; after it the subscription ends
                    // and later data is not uploaded.
                    viewModel.reportError(CardSendException(it.localizedMessage, viewModel.getCardLog()))
                }
            )
            .addTo(disposables)

        // Each upload id checks the status once; NEW and PROCESSING emit the id again, which forms
        // the polling loop.
        viewModel.uploadIdStream
            .flatMap {
                // A failed request is shown here and ends only this check, so later checks still run.
                viewModel.checkUploadStatus(userPreferences.getString("apiKey", ""), it)
                    .doOnError {
                        // busy is cleared on every path that ends the flow with an error, and on
                        // the driver path after the user status is saved.
                        viewModel.busy = false
                        viewModel.reportError(CardAnalyzeException(it.localizedMessage, viewModel.getCardLog()))
                    }
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {response ->
                    when(response.status) {
                        // FINISHED without a driver counts as a failure. In both cases the id is
                        // reset to 0 so a later poll does not reuse it.
                        UploadDDDStatusResponse.FINISHED -> {
                            if(response.driver != null) {
                                viewModel.emitDriver(response.driver)
                            } else {
                                viewModel.busy = false
                                viewModel.reportError(CardAnalyzeException(response.status, viewModel.getCardLog()))
                            }
                            viewModel.setDDDId(0L)
                        }
                        UploadDDDStatusResponse.NEW, UploadDDDStatusResponse.PROCESSING -> {
                            // Poll the upload status again after a delay while it is still being processed.
                            this.lifecycleScope.launch {
                                // Polls again every 5 seconds with no retry limit. Each poll goes
                                // back through uploadIdStream, and launching in lifecycleScope
                                // cancels a pending poll when the activity is destroyed.
                                delay(5000L)
                                viewModel.emitUploadId(viewModel.getDDDId())
                            }
                        }
                        else -> {
                            // Any status other than FINISHED, NEW or PROCESSING ends polling, and
                            // the status string itself becomes the error message.
                            viewModel.busy = false
                            viewModel.reportError(
                                CardAnalyzeException(response.status, viewModel.getCardLog())
                            )
                            viewModel.setDDDId(0L)
                        }
                    }
                },
                {
                    // Reached only if uploadIdStream itself fails, since failed requests are
                    // swallowed in flatMap; this ends polling for good.
                    viewModel.busy = false
                    viewModel.reportError(CardAnalyzeException(it.localizedMessage, viewModel.getCardLog()))
                }
            )
            .addTo(disposables)

        // Finishing, like back and home, only emits a refresh, and StatusManager decides what
        // happens next.
        binding.retryButton.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.emitRefresh(Any()) }
            .addTo(disposables)

        binding.descriptionTextView.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mailTo("info@contact.example") }
            .addTo(disposables)

        // A failed user status check becomes an empty Maybe, so that driver is dropped but later
        // drivers are still handled.
        viewModel.driverStream
            .flatMapMaybe { driver ->
                viewModel.checkUserStatus(userPreferences.getString("apiKey", ""))
                    .map { Pair(it, driver) }
                    // A failed request is shown here and ends only this driver's check.
                    .doOnError { viewModel.reportError(UserStatusException(getString(R.string.unknown_driver))) }
                    .toMaybe()
                    .onErrorComplete()
            }
            .doOnNext {
                // Runs before the switch to the main thread, so saving the status and clearing
                // busy happen on whatever thread checkUserStatus emits on.
                userPreferences.saveUserStatus(it.first.data)
                viewModel.busy = false
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                {
                    showDriverInfo(it.second)
                },
                {
                    viewModel.reportError(UserStatusException(getString(R.string.unknown_driver)))
                }
            )
            .addTo(disposables)

        viewModel.cardErrorStream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // errorDetailsOf maps the exception to four values: first is the log type,
                    // second a string resource shown to the user, third the log message and fourth
                    // whether it is a card error.
                    errorDetailsOf(it.first).run {
                        CardLogger.d(it.first)
                        reportCardLog(
                                apiKey = userPreferences.getString("apiKey", ""),
                                type = first,
                                message = third,
                                cardLog = it.second
                        )
                    }
                }
                .subscribe(
                        {
                            errorDetailsOf(it.first).run {
                                showError(
                                        getString(second),
                                        fourth
                                )
                            }
                        },
                        {
                            // An error in the error stream itself is sent back through
                            // reportError, but this subscription has ended and will not show it.
                            viewModel.reportError(it as Exception)
                        }
                )
                .addTo(disposables)

        // Starts the flow. USB mode checks devices that are already attached, because the attach
        // broadcast only covers devices plugged in later. File mode reads the file right away.
        if(fileUri == null) {
            viewModel.onExistingDevices(usbManager.deviceList)
        } else {
            loadLocalFile(fileUri)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        // Uses the same Uri check as registration, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if(localFileUri() == null) {
            unregisterReceiver(usbPermissionReceiver)
        }
        super.onDestroy()
    }

    /**
     * super is not called, so a back press never finishes the activity directly. Closing always
     * goes through emitRefresh and then StatusManager.onStatusUpdated.
     */
    override fun onBackPressed() {
        viewModel.emitRefresh(Any())
    }

    /**
     * Returns true for every item, so all menu selections count as handled, even though only home
     * does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            viewModel.emitRefresh(Any())
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // While false, UsbPermissionReceiver drops every broadcast except the USB permission
        // answer.
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    /**
     * Switches to the upload state: the progress bar hides, "circle.json" plays once from the
     * start and "analyzing.json" loops below it.
     */
    private fun showUploading() {
        setRightPanelVisibility(View.GONE)

        binding.titleTextView.text = getString(R.string.uploading)

        binding.subtitleTextView.visibility = View.VISIBLE
        binding.subtitleTextView.text = if (localFileUri() == null) {
            getString(R.string.do_not_remove_the_card_digital_recorder_connected_to_your_device)
        } else {
            getString(R.string.from_local_file)
        }

        binding.downloadProgressBar.visibility = View.GONE

        // Cancels first and resets progress to 0 so the one-shot animation starts from its first
        // frame even if another animation was running.
        binding.loadingAnimationView.cancelAnimation()
        binding.loadingAnimationView.visibility = View.VISIBLE
        binding.loadingAnimationView.setAnimation("circle.json")
        binding.loadingAnimationView.setRepeatCount(0)
        binding.loadingAnimationView.setProgress(0f)
        binding.loadingProgressView.visibility = View.VISIBLE
        binding.loadingProgressView.setAnimation("analyzing.json")
        binding.loadingProgressView.loop(true)

        binding.loadingProgressView.playAnimation()
        binding.loadingAnimationView.playAnimation()
    }

    /**
     * Shows the final driver state. In USB mode it also confirms the download for pendingCardId,
     * and both success and failure of that call are ignored.
     */
    private fun showDriverInfo(driver: Driver) {
        if(localFileUri() == null) {
            DownloadService().confirmDownload(userPreferences.getUserId(), viewModel.pendingCardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
                .addTo(disposables)
        }

        setRightPanelVisibility(View.GONE)

        binding.statusTextView.text = viewModel.formatDriverName(driver)
        binding.statusTextView.visibility = View.VISIBLE

        binding.retryButton.apply {
            // The retry button fades in here as the way to leave the screen, since its label reads
            // finish or back to download manager.
            animation = AnimationUtils.loadAnimation(this@CardDownloadActivity, R.anim.fadein)
            visibility = View.VISIBLE
        }

        binding.loadingProgressView.apply {
            setAnimation("process.json")
            loop(false)
            playAnimation()
        }

        binding.subtitleTextView.visibility = View.GONE

        binding.titleTextView.text = getString(R.string.start_processing)
    }

    /**
     * isCardError chooses the layout: true shows errorLayout and hides the title and subtitle,
     * false does the reverse. Both show the looping error animation and a snackbar that stays
     * until dismissed.
     */
    private fun showError(errMessage: String, isCardError: Boolean) {
        binding.apply {
            downloadProgressBar.visibility = View.GONE
            loadingProgressView.visibility = View.GONE

            loadingAnimationView.cancelAnimation()
            loadingAnimationView.visibility = View.VISIBLE
            loadingAnimationView.setAnimation("error.json")
            loadingAnimationView.setRepeatCount(LottieDrawable.INFINITE)
            loadingAnimationView.setProgress(0f)
            loadingAnimationView.playAnimation()

            if(isCardError) {
                titleTextView.visibility = View.GONE
                subtitleTextView.visibility = View.GONE
                setRightPanelVisibility(View.VISIBLE)
            } else {
                titleTextView.visibility = View.VISIBLE
                subtitleTextView.visibility = View.VISIBLE
                setRightPanelVisibility(View.GONE)
            }

            // Retry in USB mode checks attached devices again. In file mode it recreates the
            // activity, which runs onCreate again and reads the same file.
            snackbar = Snackbar
                .make(binding.root, errMessage, Snackbar.LENGTH_INDEFINITE)
                .setBackgroundTint(ContextCompat.getColor(this@CardDownloadActivity, R.color.redError))
                .setAction(R.string.retry) {
                    if(localFileUri() == null) {
                        viewModel.onExistingDevices(usbManager.deviceList)
                    } else {
                        recreate()
                    }
                }

            snackbar?.show()
        }
    }

    /**
     * Switches to the USB download state with the progress bar and the looping "download.json"
     * animation, and hides the one-shot animation view.
     */
    private fun showDownloading() {
        setRightPanelVisibility(View.GONE)

        binding.titleTextView.visibility = View.VISIBLE
        binding.subtitleTextView.visibility = View.VISIBLE

        binding.titleTextView.text = getString(R.string.downloading)
        binding.subtitleTextView.text = getString(R.string.do_not_remove_the_card_digital_recorder_connected_to_your_device)

        binding.downloadProgressBar.visibility = View.VISIBLE

        binding.loadingAnimationView.visibility = View.GONE

        binding.loadingProgressView.apply {
            visibility = View.VISIBLE
            setAnimation("download.json")
            loop(true)
            playAnimation()
        }
    }

    /**
     * Read from the intent on every call, so onCreate, onDestroy, showUploading and the snackbar
     * action all see the same mode. API 33 and later use the typed overload; older versions use
     * the deprecated untyped one.
     */
    private fun localFileUri(): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("isLocalFile", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("isLocalFile") as Uri?
        }

    private fun setRightPanelVisibility(visibility: Int) {
        binding.errorLayout.visibility = visibility
    }

    private fun loadLocalFile(uri: Uri) {
        // A null result from readFileBytes is reported as an invalid DDD file, and no upload
        // starts.
        readFileBytes(uri)?.let {
            viewModel.submitBytes(it)
        } ?: run {
            viewModel.reportError(LocalFileSendException(getString(R.string.invalid_ddd_file)))
        }
    }

    private fun reportCardLog(apiKey: String, type: String, message: String, cardLog: String?) {
        // Sent and forgotten: both results are ignored, and the call is tracked only so onDestroy
        // can end it.
        LogService().sendCardLog(apiKey, type, type, message, cardLog)
            .subscribe({}, {})
            .addTo(disposables)
    }

    /**
     * Inner class, so it can read isResumed and reach the activity's view model.
     */
    private inner class UsbPermissionReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive while paused are dropped, except the permission answer, which
            // comes while the system dialog pauses this screen. isResumed starts as true, so
            // broadcasts before the first onResume are still handled.
            if(isResumed || intent.action == "com.cyvavan.app.USB_PERMISSION") viewModel.emitUsbIntent(intent)
        }
    }
}
