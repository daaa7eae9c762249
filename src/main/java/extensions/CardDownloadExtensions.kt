package extensions

import android.app.Activity
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.net.Uri
import com.cyvavan.app.R
import com.cyvavan.app.usb.CardAnalyzeException
import com.cyvavan.app.usb.CardFailedException
import com.cyvavan.app.usb.CardLocationException
import com.cyvavan.app.usb.CardReaderDetachException
import com.cyvavan.app.usb.CardReaderFaultyException
import com.cyvavan.app.usb.CardRemovedException
import com.cyvavan.app.usb.CardSendException
import com.cyvavan.app.usb.DeviceException
import com.cyvavan.app.usb.LocalFileSendException
import com.cyvavan.app.usb.NotDriverCardException
import com.cyvavan.app.usb.UserStatusException
import com.google.android.material.snackbar.Snackbar
import utils.ExternalUrlLauncher

data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

/** The USB reader broadcasts the card download listens to: its permission answer, attach, detach. */
fun usbPermissionFilter() = IntentFilter().apply {
    addAction("com.cyvavan.app.USB_PERMISSION")
    addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
    addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
}

/**
 * An error of the card download as (type, text shown to the user, logged detail, whether it is a
 * fault of the card or reader, which also offers the contact address).
 */
fun errorDetailsOf(error: Exception): Quadruple<String, Int, String, Boolean> {
    val text = when (error) {
        is CardAnalyzeException -> error.status
        is CardFailedException -> error.status
        is CardLocationException -> error.status
        is CardReaderDetachException -> error.status
        is CardReaderFaultyException -> error.status
        is CardRemovedException -> error.status
        is CardSendException -> error.status
        is DeviceException -> error.status
        is LocalFileSendException -> error.status
        is NotDriverCardException -> error.status
        is UserStatusException -> error.status
        else -> R.string.card_reader_faulty_error
    }
    val cardFault = error is CardFailedException || error is CardReaderFaultyException || error is DeviceException
    return Quadruple(error.javaClass.simpleName, text, error.toString(), cardFault)
}

/** The content of a picked file, or null when it cannot be read or is empty. */
fun Activity.readFileBytes(uri: Uri): ByteArray? =
    runCatching { contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()?.takeIf { it.isNotEmpty() }

fun Activity.mailTo(address: String) {
    ExternalUrlLauncher.createEmailIntent(this, address)?.let { startActivity(it) }
}

fun dismissSnackbar(snackbar: Snackbar?) {
    snackbar?.dismiss()
}
