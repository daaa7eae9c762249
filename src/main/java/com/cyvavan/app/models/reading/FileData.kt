/*
 * Wraps the bytes of one card file and reads numbers and text at fixed offsets. The size methods
 * read record counts from an application identification file and store each file length in the
 * shared ValrotixFile or ValrotixG2File entries. They must therefore run before any code that
 * reads those lengths, and a later call for another card overwrites them.
 */
package com.cyvavan.app.models.reading

import com.cyvavan.app.reader.ValrotixInterface.ValrotixFile
import com.cyvavan.app.reader.ValrotixInterface.ValrotixG2File
import com.cyvavan.app.usb.CardOwnerData

/**
 * One elementary file read from the card: its bytes and, for a signed file, the card's signature
 * answer (signature followed by the two status bytes). The application identification files give
 * the sizes of the card's variable-length files (tachograph card specification, Annex 1B/1C).
 */
class FileData(val file: ByteArray, val signedHash: ByteArray?) {

    /** EF_Application_Identification: a driver card has typeOfTachographCardId 1. */
    val isValrotixCard: Boolean
        get() = file.isNotEmpty() && file[0].toInt() == 1

    /** cardStructureVersion of EF_Application_Identification (01 01 = 257 for version 2 cards). */
    val valrotixCardG2Version: Int
        get() = u16(1)

    /** Sets the lengths of the first generation files from this EF_Application_Identification; returns their total. */
    fun getFileSizeG1(): Int {
        // For example, byte 3 holding 12 gives 6 * 12 * 24 = 1728 bytes, and bytes 5 and 6 holding
        // 0x35 0x0C give 4 + 13580 = 13584.
        ValrotixFile.EF_EVENTS_DATA.length = 6 * u8(3) * 24
        ValrotixFile.EF_FAULTS_DATA.length = 2 * u8(4) * 24
        ValrotixFile.EF_DRIVER_ACTIVITY_DATA.length = 4 + u16(5)
        ValrotixFile.EF_VEHICLES_USED.length = 2 + u16(7) * 31
        ValrotixFile.EF_PLACES.length = 1 + u8(9) * 10
        // Sums the current length of every ValrotixFile entry, whatever set it.
        return ValrotixFile.entries.sumOf { it.length }
    }

    /**
     * Sets the lengths of the second generation files from this EF_Application_Identification and,
     * for a version 2 card, its EF_Application_Identification_V2 ([v2]); returns their total.
     */
    fun getFileSizeG2(v2: ByteArray? = null): Int {
        ValrotixG2File.EF_EVENTS_DATA.length = 11 * u8(3) * 24
        ValrotixG2File.EF_FAULTS_DATA.length = 2 * u8(4) * 24
        ValrotixG2File.EF_DRIVER_ACTIVITY_DATA.length = 4 + u16(5)
        ValrotixG2File.EF_VEHICLES_USED.length = 2 + u16(7) * 48
        ValrotixG2File.EF_PLACES.length = 2 + u16(9) * 21
        ValrotixG2File.EF_GNSS_PLACES.length = 2 + u16(11) * 18
        ValrotixG2File.EF_SPECIFIC_CONDITIONS.length = 2 + u16(13) * 5
        ValrotixG2File.EF_VEHICLE_UNITS_USED.length = 2 + u16(15) * 10
        if (v2 == null) {
            // Without v2, only entries declared up to EF_GNSS_PLACES count, so the total depends
            // on the enum's declaration order.
            return ValrotixG2File.entries.filter { it.ordinal <= ValrotixG2File.EF_GNSS_PLACES.ordinal }.sumOf { it.length }
        }
        // Wrapped only to reuse u16 on the v2 bytes.
        val v2Data = FileData(v2, null)
        ValrotixG2File.EF_APPLICATION_IDENTIFICATION_V2.length = v2.size
        // The authentication lengths reuse the place counts at bytes 9 and 11 of this file, not of
        // v2.
        ValrotixG2File.EF_PLACES_AUTHENTICATION.length = 2 + u16(9) * 5
        ValrotixG2File.EF_GNSS_PLACES_AUTHENTICATION.length = 2 + u16(11) * 5
        ValrotixG2File.EF_BORDER_CROSSINGS.length = 2 + v2Data.u16(0) * 17
        ValrotixG2File.EF_LOAD_UNLOAD_OPERATIONS.length = 2 + v2Data.u16(2) * 20
        ValrotixG2File.EF_LOAD_TYPE_ENTRIES.length = 2 + v2Data.u16(4) * 5
        return ValrotixG2File.entries.sumOf { it.length }
    }

    /**
     * EF_Identification: issuing member state (1), card number (16), issuing authority (36), three
     * dates (12), then the holder's surname (36) and first names (36), each name a code page byte
     * followed by 35 space-padded characters.
     */
    fun composeCardOwner(): CardOwnerData = CardOwnerData(
        cardId = text(1, 16).trim(),
        driverName = text(101, 36),
        driverSurname = text(65, 36),
        countryAlphaCode = u8(0),
    )

    /**
     * Masking keeps bytes above 0x7F positive, so 0xFF gives 255, not -1; an offset past the end
     * throws.
     */
    private fun u8(at: Int) = file[at].toInt() and 0xff

    /**
     * Big-endian, so bytes 0x01 0x01 give 257.
     */
    private fun u16(at: Int) = (u8(at) shl 8) or u8(at + 1)

    /**
     * ISO-8859-1 maps each byte to one character, so length bytes give length characters.
     */
    private fun text(at: Int, length: Int) = String(file, at, length, Charsets.ISO_8859_1)
}
