/*
 * Makes a USB card reader and a driver card visible to code under test. plugIn registers a device
 * with the UsbManager shadow, with permission already granted. insertCard writes a generated card
 * image to a file and passes its path through the cyvavan.cardImage system property, which
 * removeCard clears. The image is a run of blocks made by block, each holding a file id, a type
 * byte and a length, followed by the bytes. driverCard lays out the card's files, most of them
 * zero-filled, and adds a 128-byte signature block after each signed one.
 */
package com.cyvavan.app.ui.download

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import java.io.ByteArrayOutputStream
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A card reader plugged into the device under test, and the card in it. */
object CardReaders {

    /** Plugs a reader in, the app allowed to use it. */
    fun plugIn(): UsbDevice {
        val device = UsbDevice.Builder(
            "/dev/bus/usb/001/002", 0x072f, 0x90cc, 0, 0, 0, "Reader Maker", "Card Reader", "1.00",
            arrayOf(), null, false, false, false, false, false,
        ).build(object : IUsbSerialReader.Stub() {
            override fun getSerial(packageName: String?) = "0001"
        })
        val usb = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager
        // true grants the app permission for the device, so code under test can open it without
        // asking.
        shadowOf(usb).addOrUpdateUsbDevice(device, true)
        return device
    }

    /** Puts a first generation driver card of this holder in the reader. */
    fun insertCard(dir: File, cardNumber: String, firstNames: String, surname: String) {
        // A single system property holds the path, so only one card is in at a time; inserting
        // again replaces it.
        System.setProperty("cyvavan.cardImage", cardFile(dir, cardNumber, firstNames, surname).path)
    }

    /** A card file (.DDD) of a first generation driver card of this holder. */
    fun cardFile(dir: File, cardNumber: String, firstNames: String, surname: String): File =
        File(dir, "card-$cardNumber.ddd").apply { writeBytes(driverCard(cardNumber, firstNames, surname)) }

    fun removeCard() {
        System.clearProperty("cyvavan.cardImage")
    }

    /**
     * The card's files as a .DDD image (file id, type 0 data / 1 signature, length, bytes), sized
     * as its EF_Application_Identification says: 2 events and 2 faults per type, 100 bytes of
     * activity, 2 vehicle and 2 place records.
     */
    private fun driverCard(cardNumber: String, firstNames: String, surname: String): ByteArray {
        val out = ByteArrayOutputStream()
        // Writes the type-0 data block and, unless signed is false, a type-1 block of 128 bytes,
        // each 0x5a.
        fun file(id: Int, data: ByteArray, signed: Boolean = true) {
            block(out, id, 0, data)
            if (signed) block(out, id, 1, ByteArray(128) { 0x5a })
        }
        // One byte 1, then the text padded with spaces to 35 characters in ISO-8859-1: 36 bytes
        // for any name of up to 35 characters.
        fun name(text: String) = byteArrayOf(1) + text.padEnd(35).toByteArray(Charsets.ISO_8859_1)
        file(0x0002, ByteArray(25), signed = false)
        file(0x0005, ByteArray(8), signed = false)
        file(0x0501, byteArrayOf(1, 0, 1, 2, 2, 0, 100, 0, 2, 2))
        // Byte 0x0d, the card number, the authority name, 12 zero bytes, the surname, the first
        // names and 6 zero bytes. A 16-digit number gives 1 + 16 + 36 + 12 + 36 + 36 + 6 = 143
        // bytes.
        file(0x0520, byteArrayOf(0x0d) + cardNumber.toByteArray() + name("Authority") + ByteArray(12) + name(surname) + name(firstNames) + ByteArray(6))
        file(0xc100, ByteArray(194), signed = false)
        file(0xc108, ByteArray(194), signed = false)
        file(0x050e, ByteArray(4))
        file(0x0521, ByteArray(53))
        file(0x0502, ByteArray(6 * 2 * 24))
        file(0x0503, ByteArray(2 * 2 * 24))
        file(0x0504, ByteArray(4 + 100))
        file(0x0505, ByteArray(2 + 2 * 31))
        file(0x0506, ByteArray(1 + 2 * 10))
        file(0x0507, ByteArray(19))
        file(0x0508, ByteArray(46))
        file(0x0522, ByteArray(280))
        return out.toByteArray()
    }

    /**
     * The id and the length are written big-endian in two bytes each: id 0x0501 with 10 bytes of
     * data gives 05 01 00 0a, then the data. write keeps only the low 8 bits of an int, so a
     * length above 65,535 would lose its upper bits.
     */
    private fun block(out: ByteArrayOutputStream, id: Int, type: Int, data: ByteArray) {
        out.write(id shr 8)
        out.write(id and 0xff)
        out.write(type)
        out.write(data.size shr 8)
        out.write(data.size and 0xff)
        out.write(data)
    }
}
