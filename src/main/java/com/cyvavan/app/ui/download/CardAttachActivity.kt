/*
 * Shows whether a USB card reader is attached and has a card, then starts CardDownloadActivity
 * either from the reader or from a file the user picks. onCreate checks USB host support, wires
 * the buttons and footer, registers a receiver for USB permission, attach and detach broadcasts,
 * and asks for permission for any reader already plugged in. Once permission is granted,
 * connectReader builds a ReaderInterface that pushes card-inserted events into insertedSubject.
 * The activity observes that subject between onStart and onStop to update the status views and the
 * download button. The "isKiosk" extra is passed on to every CardDownloadActivity it starts.
 */
package com.cyvavan.app.ui.download

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.AppUpdateActivity
import com.cyvavan.app.features.linkauth.LinkAuthViewModel
import com.cyvavan.app.features.onboarding.fragments.OnboardingDownloadFragment
import com.cyvavan.app.reader.ReaderInterface
import app.time.buyCardReaderUrl
import app.time.AccountDeletionHelper.deleteAccount
import app.databinding.ButtonPanelBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import user.prefs.ApplicationPreferences
import user.prefs.FilePreferences
import user.prefs.UserPreferences
import utils.ExternalUrlLauncher
import utils.addTo
import ui.setTitleText
import utils.supportsUsbDeviceDetails

/**
 * The launch intent may carry the boolean extras "isKiosk" and "opened_from_onboarding", which
 * change the title, the options menu and the footer.
 */
class CardAttachActivity : AppUpdateActivity<ButtonPanelBinding>() {

  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, CardAttachActivity::class.java))
    }
  }

  enum class FooterType {
    NO_CARD_READER,    // opened from onboarding
    ORDER_CARD_READER, // driver account
    NONE,
  }

  override fun getViewBinding(): ButtonPanelBinding = ButtonPanelBinding.inflate(layoutInflater)

  private val linkViewModel: LinkAuthViewModel by viewModels()
  /**
   * Holds at most one open reader: connectReader closes the earlier one before replacing it, and
   * onDestroy closes it.
   */
  private var reader: ReaderInterface? = null
  private var cardInserted: Boolean = false

  private val disposables = CompositeDisposable()
  /**
   * Filled by ReaderInterface and read in onStart. As a PublishSubject it replays nothing, so
   * events emitted while the activity is stopped are lost, and the status only changes on the next
   * emission.
   */
  private val insertedSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

  private val userPreferences: UserPreferences by lazy {
    App.instance.userPreferencesComponent.userPreferences()
  }
  private val filePreferences: FilePreferences by lazy {
    App.instance.filePreferencesComponent.filePreferences()
  }
  private val applicationPreferences: ApplicationPreferences by lazy {
    App.instance.applicationPreferencesComponent.applicationPreferences()
  }

  private val usbManager: UsbManager by lazy { getSystemService(Context.USB_SERVICE) as UsbManager }
  private val usbReceiver by lazy { UsbPermissionReceiver() }
  /**
   * Set when a USB permission dialog is requested and cleared by the receiver on any broadcast it
   * handles. It lets a permission reply through even while the activity is paused.
   */
  private var permissionPending: Boolean = false
  /**
   * Starts true, so a broadcast that arrives before the first onResume is not dropped by the
   * receiver's guard.
   */
  private var resumed: Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // in kiosk mode (false by default) show another title
    if (intent.getBooleanExtra("isKiosk", false)) {
      supportActionBar?.setTitle(getString(R.string.kiosk_downloading_activity_title))
    } else if (intent.getBooleanExtra("opened_from_onboarding", false)) {
      supportActionBar?.setTitleText(getString(R.string.download_activity_title2))
    } else {
      supportActionBar?.setTitleText(getString(R.string.download_activity_title1))
    }

    // Only shows a dialog when the feature is missing; the rest of setup still runs either way.
    showNoUsbHostDialog(packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST))
    setupViews()
    // Registered here and unregistered in onDestroy, so the receiver lives for the whole activity,
    // not only while it is visible.
    registerUsbReceiver()
    // Must run after registerUsbReceiver, so the permission reply for an already attached reader
    // has a receiver to reach.
    checkAttachedReader()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // in kiosk mode (false by default) show the menu
    if (intent.getBooleanExtra("isKiosk", false)) {
      menuInflater.inflate(R.menu.logged_in_menu, menu)
      return true
    }
    // if not, using the default behaviour.
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDestroy() {
    super.onDestroy()

    // Closes the reader before dropping the reference, so the USB session does not outlive the
    // activity.
    reader?.apply {
      close()
      reader = null
    }
    unregisterReceiver(usbReceiver)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }

      R.id.actionDeleteAccount -> {
        deleteAccount(
          this,
          userPreferences,
          filePreferences,
          applicationPreferences,
        )
        return true
      }
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
  ) {
    // The code must match the one passed in requestStoragePermission. An empty result means the
    // request was cancelled, and nothing happens.
    if (requestCode == 954 && grantResults.isNotEmpty()) {
      // User allowed or denied
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Start activity
        val intent = Intent(this, CardDownloadActivity::class.java)
        // pass on kiosk mode (false by default)
        intent.putExtra("isKiosk", getIntent().getBooleanExtra("isKiosk", false))
        startActivity(intent)
      } else {
        // storage permission is not needed above Android P
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
          val intent = Intent(this, CardDownloadActivity::class.java)
          // pass on kiosk mode (false by default)
          intent.putExtra("isKiosk", getIntent().getBooleanExtra("isKiosk", false))
          startActivity(intent)
        } else {
          // System forbade
          Snackbar.make(binding.root, getString(R.string.wr_permission_forbade_text), Snackbar.LENGTH_INDEFINITE)
            .setActionTextColor(ContextCompat.getColor(this, R.color.bottom_button_text))
            .setAction(R.string.wr_permission_forbade_button) {
              val intent = Intent()
              intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
              // Opens the system app-details page for the package "com.cyvavan.app", where the
              // user can grant the permission by hand.
              val uri = Uri.fromParts("package", "com.cyvavan.app", null)
              intent.setData(uri)
              intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              startActivity(intent)
            }
            .show()
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Subscribes on each start and is cleared on each stop, so UI updates only run while the
    // activity is visible. Reader events may come from another thread, so they are moved to the
    // main thread.
    insertedSubject
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { inserted ->
        updateCardState(inserted)
      }
      .addTo(disposables)
  }

  override fun onStop() {
    super.onStop()
    disposables.clear()
  }

  override fun onResume() {
    super.onResume()
    // Read by the USB receiver and by the link collector to skip work while paused.
    resumed = true
  }

  override fun onPause() {
    super.onPause()
    resumed = false
  }

  // Listen to the result of the document picker
  private val filePickerLauncher = this.registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      val data: Intent? = result.data
      // May be null if the picker returned no data; the null is still passed on under
      // "isLocalFile".
      val uri = data?.data
      // Pass the URI to CardDownloadActivity to start the downloading process from the selected file
      val downloadIntent = Intent(this, CardDownloadActivity::class.java)
      // pass on kiosk mode (false by default)
      downloadIntent.putExtra("isKiosk", intent.getBooleanExtra("isKiosk", false))
      downloadIntent.putExtra("isLocalFile", uri)
      startActivity(downloadIntent)
    }
  }

  /**
   * Apply the reader state changes
   */
  private fun updateCardState(inserted: Boolean) {
    // The download-from-reader button is enabled only while a card is inserted. On removal the
    // footer is left as it was, and only the status image and text change.
    binding.leftButton.isEnabled = inserted
    if (inserted) {
      binding.statusImageView.setImageResource(R.drawable.ic_reader_ok)
      binding.secondaryTextView.text = getString(R.string.download_activity_reader_ok)
      updateFooter(FooterType.NONE)
    } else {
      binding.statusImageView.setImageResource(R.drawable.ic_reader_error)
      binding.secondaryTextView.text = getString(R.string.download_activity_reader_error)
    }
    cardInserted = inserted
  }

  /**
   * Return true if storage permission is not needed or already granted
   */
  private fun hasStoragePermission(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ||
    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
    PackageManager.PERMISSION_GRANTED

  /**
   * Check if a reader is already attached when the activity starts.
   * If found, immediately request permission.
   */
  private fun checkAttachedReader() {
    // With several devices attached, the loop keeps the last one in map iteration order. An empty
    // map leaves device null and nothing is requested.
    val deviceList = usbManager.deviceList
    var device: UsbDevice? = null
    for (d in deviceList.values) {
      device = d
    }
    device?.let { requestUsbPermission(it) }
  }

  /**
   * Setup views and buttons
   */
  private fun setupViews() {
    binding.leftButton.setOnClickListener {
      if (hasStoragePermission()) {
        // Start activity
        val intent = Intent(this, CardDownloadActivity::class.java)
        // pass on kiosk mode (false by default)
        intent.putExtra("isKiosk", getIntent().getBooleanExtra("isKiosk", false))
        startActivity(intent)
      } else {
        requestStoragePermission()
      }
    }

    binding.rightButton.setOnClickListener {
      openDocumentPicker()
    }

    // opened from onboarding
    if (intent.getBooleanExtra("opened_from_onboarding", false)) {
      updateFooter(FooterType.NO_CARD_READER)
      binding.fifthButton.setOnClickListener {
        // NO_READER tells the caller that the user chose to continue without a reader.
        setResult(OnboardingDownloadFragment.NO_READER)
        finish()
      }
    } else if (userPreferences.getBoolean("is_driver", false) && !userPreferences.hasFiles()) {
      observeLinkLoading()
      updateFooter(FooterType.ORDER_CARD_READER)
      binding.shareButton.setOnClickListener {
        // Ignores taps while a link request is running, so repeated taps do not start parallel
        // requests.
        if (linkViewModel.linkLoading.value != true) {
          linkViewModel.getLinkToOpen(
            buyCardReaderUrl(),
            true,
          )
        }
      }
    } else {
      updateFooter(FooterType.NONE)
    }
  }

  /**
   * If the device does not support USB Host, show an alert dialog to the user.
   */
  private fun showNoUsbHostDialog(has: Boolean) {
    // Check if USB Host mode is supported
    if (!has) {
      AlertDialog.Builder(this)
        .setTitle(R.string.no_usb_host_title)
        .setMessage(getString(R.string.no_usb_host_text))
        .setPositiveButton(R.string.gen_ok_button) { dialog, _ -> dialog.dismiss() }
        .show()
    }
  }

  /**
   * Open a document picker for a single file, filtered to the given MIME types.
   */
  private fun openDocumentPicker() {
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
      addCategory(Intent.CATEGORY_OPENABLE)
      type = "application/*"
      putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/vnd.fujixerox.ddd", "application/octet-stream"))
      putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
    }

    filePickerLauncher.launch(intent)
  }

  /**
   * If the USB connection is successful, create ReaderInterface and attempt to open the session
   */
  private fun connectReader(device: UsbDevice) {
    // Stores "deviceName|manufacturerName|productName" when details are supported. A null
    // manufacturer or product name is written as the text "null" by Kotlin string concatenation.
    if (supportsUsbDeviceDetails()) {
      filePreferences.putString(
        "reader_info",
        device.deviceName + "|" + device.manufacturerName + "|" + device.productName,
      )
    } else {
      filePreferences.putString("reader_info", device.deviceName)
    }
    // Close the reader of an earlier connection, then create the reader interface and open the connection
    reader?.close()
    reader = ReaderInterface(userPreferences, usbManager, device, insertedSubject)
    // A failed open is only logged; the reader stays assigned and the status stays as it was until
    // an event arrives.
    try {
      reader!!.open()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Request storage permission.
   */
  private fun requestStoragePermission() {
    // On API levels above P nothing is requested, which matches hasStoragePermission returning
    // true there.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
      // If the user denied before, a snackbar explains why first, and the request is only sent
      // when its button is tapped.
      if (ActivityCompat.shouldShowRequestPermissionRationale(
          this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
      ) {
        Snackbar.make(binding.root, getString(R.string.wr_permission_denied_text), Snackbar.LENGTH_INDEFINITE)
          .setActionTextColor(ContextCompat.getColor(this, R.color.bottom_button_text))
          .setAction(R.string.gen_ok_button) {
            ActivityCompat.requestPermissions(
              this,
              arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
              954,
            )
          }
          .show()
      } else {
        ActivityCompat.requestPermissions(
          this,
          arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
          954,
        )
      }
    }
  }

  private fun observeLinkLoading() {
    // While a link is loading, the button text is cleared and a progress indicator is shown
    // instead.
    linkViewModel.linkLoading.observe(this) {
      if (linkViewModel.linkLoading.value == true) {
        binding.shareButton.text = ""
        binding.progressIndicator.visibility = View.VISIBLE
      } else {
        binding.shareButton.text = getString(R.string.automatically_downloading)
        binding.progressIndicator.visibility = View.GONE
      }
    }

    lifecycleScope.launch {
      // Runs until the activity is destroyed. A link emitted while paused is skipped, not queued.
      // A null link falls back to the buy-reader URL.
      linkViewModel.linkFlow.collectLatest { link ->
        if (resumed) {
          ExternalUrlLauncher.open(
            this@CardAttachActivity,
            link ?: buyCardReaderUrl(),
          )
        }
      }
    }
  }

  /**
   * Check USB permission; if not granted, request it via PendingIntent.
   */
  private fun requestUsbPermission(device: UsbDevice) {
    if (usbManager.hasPermission(device)) {
      connectReader(device)
    } else {
      // The broadcast is limited to this package. It is mutable so the system can add EXTRA_DEVICE
      // and EXTRA_PERMISSION_GRANTED to it, which the receiver reads.
      usbManager.requestPermission(
        device,
        PendingIntent.getBroadcast(
          this,
          0,
          Intent("com.cyvavan.app.USB_PERMISSION").apply { `package` = packageName },
          PendingIntent.FLAG_MUTABLE,
        ),
      )
      permissionPending = true
    }
  }

  /**
   * Update footer UI based on FooterType.
   */
  private fun updateFooter(footerType: FooterType) {
    // Each case sets only the views it names; NONE hides the whole container and leaves its
    // children as they were.
    when (footerType) {
      FooterType.NO_CARD_READER -> {
        binding.fifthButton.isVisible = true
        binding.shareButton.isGone = true
        binding.primaryTextView.isGone = true
        binding.cardContainer.isVisible = true
      }

      FooterType.ORDER_CARD_READER -> {
        binding.fifthButton.isGone = true
        binding.shareButton.isVisible = true
        binding.primaryTextView.isVisible = true
        binding.cardContainer.isVisible = true
      }

      FooterType.NONE -> binding.cardContainer.isGone = true
    }
  }

  /**
   * Register a BroadcastReceiver for USB attach/detach and permission.
   */
  private fun registerUsbReceiver() {
    val filter = IntentFilter().apply {
      addAction("com.cyvavan.app.USB_PERMISSION")
      addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
      addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
    }
    // Not exported, so only the system and this app's own package-scoped permission intent reach
    // it.
    ContextCompat.registerReceiver(
      this,
      usbReceiver,
      filter,
      ContextCompat.RECEIVER_NOT_EXPORTED,
    )
  }

  private inner class UsbPermissionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Drops a broadcast only when no permission request is pending and the activity is paused.
      // Any broadcast that passes clears the pending flag, whatever its action.
      if (!permissionPending && !resumed) return
      permissionPending = false
      when (intent.action) {
        "com.cyvavan.app.USB_PERMISSION" -> synchronized(this) {
          val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
          if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
            device?.let { connectReader(it) }
          } else {
            // A denied permission marks the card as not inserted, which disables the download
            // button.
            runOnUiThread { updateCardState(false) }
          }
        }

        UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
          val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
          // Goes through requestUsbPermission, so a newly attached reader connects at once if
          // permission is already held, or else triggers the permission dialog.
          requestUsbPermission(device!!)
        }

        UsbManager.ACTION_USB_DEVICE_DETACHED -> {
          // Detach only resets the UI state; the open reader is not closed here.
          runOnUiThread { updateCardState(false) }
        }
        else -> {}
      }
    }
  }
}
