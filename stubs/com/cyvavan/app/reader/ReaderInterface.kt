package com.cyvavan.app.reader

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.cyvavan.app.usb.CardRemovedException
import com.cyvavan.app.usb.DeviceException
import io.reactivex.subjects.PublishSubject
import java.io.File
import user.prefs.UserPreferences

/**
 * Stand-in for the USB smart-card reader (a device; its CCID driver is not part of this build).
 * It keeps the reader calls the app makes and answers the card commands (APDUs) the download code
 * sends from a card image: a driver card's .DDD file, named by the system property
 * `cyvavan.cardImage`. The image is a list of blocks (file id 2 bytes, type 1 byte, length 2
 * bytes, data): type 0/1 are the data/signature of a file of the first generation application, 2/3
 * of the second; EF_ICC (0002) and EF_IC (0005) sit outside both. Without the property (or file) no
 * card is in the reader; removing the property or file takes the card out. Writes (UPDATE BINARY)
 * change the card in memory only.
 */
class ReaderInterface(
    private val userPreferences: UserPreferences,
    private val usbManager: UsbManager,
    private val device: UsbDevice,
    private val cardInserted: PublishSubject<Boolean>,
) {

    private var card: Map<String, ByteArray>? = null
    private var application = ""
    private var selected: String? = null
    @Volatile
    private var closed = false
    private var slotWatch: Thread? = null

    /**
     * Opens the reader. Like a reader's slot notifications, a background thread then reports
     * whether a card is in the slot, every [SLOT_POLL_MILLIS] while anyone listens, until [close].
     */
    fun open() {
        if (!usbManager.hasPermission(device)) throw DeviceException(device.deviceName)
        closed = false
        if (slotWatch == null) {
            slotWatch = Thread {
                while (!closed) {
                    if (cardInserted.hasObservers()) cardInserted.onNext(imageFile() != null)
                    Thread.sleep(SLOT_POLL_MILLIS)
                }
            }.apply {
                isDaemon = true
                start()
            }
        }
    }

    /** Powers the card: answers from the image as it is now, with the master file selected. */
    fun on() {
        card = readImage() ?: throw CardRemovedException()
        application = ""
        selected = null
    }

    fun init() {}

    fun close() {
        closed = true
        slotWatch = null
        card = null
    }

    /**
     * Sends one command and returns the card's answer (data, then the two status bytes). [slow]
     * marks commands that make the card work (read, hash, sign, write); a real reader waits longer
     * for their answer.
     */
    @Suppress("UNUSED_PARAMETER")
    fun sendApdu(apdu: ByteArray, slow: Boolean): ByteArray {
        val files = card ?: throw CardRemovedException()
        if (imageFile() == null) throw CardRemovedException()
        val ins = apdu[1].toInt() and 0xff
        val p1 = apdu[2].toInt() and 0xff
        return when {
            ins == 0xa4 && p1 == 0x04 -> selectApplication(apdu.copyOfRange(5, 11), files)
            ins == 0xa4 && p1 == 0x02 -> selectFile(hex(apdu.copyOfRange(5, 7)), files)
            ins == 0xb0 -> readBinary(apdu, files)
            ins == 0x2a && p1 == 0x90 -> if (selected != null) OK else sw(0x69, 0x85)
            ins == 0x2a && p1 == 0x9e -> signature(apdu[4].toInt() and 0xff, files)
            ins == 0xd6 -> updateBinary(apdu, files)
            else -> sw(0x6d, 0x00)
        }
    }

    private fun selectApplication(aid: ByteArray, files: Map<String, ByteArray>): ByteArray {
        val name = when (hex(aid)) {
            "ff544143484f" -> G1
            "ff534d524454" -> G2
            else -> return sw(0x6a, 0x82)
        }
        if (files.keys.none { it.startsWith("$name:") }) return sw(0x6a, 0x82)
        application = name
        selected = null
        return OK
    }

    private fun selectFile(id: String, files: Map<String, ByteArray>): ByteArray {
        val key = if (id == "0002" || id == "0005") ":$id" else "$application:$id"
        if (!files.containsKey(key)) return sw(0x6a, 0x82)
        selected = key
        return OK
    }

    private fun readBinary(apdu: ByteArray, files: Map<String, ByteArray>): ByteArray {
        val data = files[selected ?: return sw(0x69, 0x86)]!!
        val offset = ((apdu[2].toInt() and 0x7f) shl 8) or (apdu[3].toInt() and 0xff)
        val le = apdu[4].toInt() and 0xff
        if (offset > data.size) return sw(0x6b, 0x00)
        val available = data.size - offset
        val count = when {
            le == 0 -> minOf(available, 256)
            le > available -> return sw(0x67, 0x00)
            else -> le
        }
        return data.copyOfRange(offset, offset + count) + OK
    }

    private fun signature(le: Int, files: Map<String, ByteArray>): ByteArray {
        val sig = files["${selected ?: return sw(0x69, 0x85)}:sig"] ?: return sw(0x6a, 0x88)
        if (le != 0 && le != sig.size) return sw(0x67, 0x00)
        return sig + OK
    }

    private fun updateBinary(apdu: ByteArray, files: Map<String, ByteArray>): ByteArray {
        val data = files[selected ?: return sw(0x69, 0x86)]!!
        val offset = ((apdu[2].toInt() and 0x7f) shl 8) or (apdu[3].toInt() and 0xff)
        val length = apdu[4].toInt() and 0xff
        if (offset + length > data.size) return sw(0x67, 0x00)
        apdu.copyInto(data, offset, 5, 5 + length)
        return OK
    }

    private fun imageFile(): File? = System.getProperty("cyvavan.cardImage")?.let { File(it) }?.takeIf { it.isFile }

    private fun readImage(): Map<String, ByteArray>? {
        val file = imageFile() ?: return null
        val bytes = file.readBytes()
        val files = LinkedHashMap<String, ByteArray>()
        var i = 0
        while (i + 5 <= bytes.size) {
            val id = hex(bytes.copyOfRange(i, i + 2))
            val type = bytes[i + 2].toInt()
            val length = ((bytes[i + 3].toInt() and 0xff) shl 8) or (bytes[i + 4].toInt() and 0xff)
            val data = bytes.copyOfRange(i + 5, i + 5 + length)
            val app = if (id == "0002" || id == "0005") "" else if (type < 2) G1 else G2
            files["$app:$id" + if (type % 2 == 1) ":sig" else ""] = data
            i += 5 + length
        }
        return files
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    private fun sw(sw1: Int, sw2: Int) = byteArrayOf(sw1.toByte(), sw2.toByte())

    private companion object {
        const val G1 = "tachograph"
        const val G2 = "tachograph_g2"
        const val SLOT_POLL_MILLIS = 300L
        val OK = byteArrayOf(0x90.toByte(), 0x00)
    }
}
