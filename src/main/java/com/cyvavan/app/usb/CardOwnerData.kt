/*
 * Holds a card id and the holder's names, trimming the raw names on construction, and builds a
 * download file name whose layout depends on the country code. Each builder stamps the current UTC
 * time to the minute, so calls made in different minutes give different names.
 */
package com.cyvavan.app.usb

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CardOwnerData(
        val cardId: String = "",
        driverName: String = "",
        driverSurname: String = "",
        private val countryAlphaCode: Int = 0
) {

    companion object {
        private const val FILE_ESP_EXTENSION = ".TGD"
        const val FILE_EU_EXTENSION = ".DDD"
        private const val FILE_FRA_EXTENSION = ".C1B"
        const val DEFAULT_FILE_NAME = "TACHO"
        const val CARD_ID_LENGTH_FR = 14

        const val SPAIN = 15
        const val FRANCE = 17
    }

    /**
     * A non-empty value keeps the text from index 1 up to the first space, so "XABC DEF" becomes
     * "ABC"; such a value needs a space after its first character, or substring throws.
     */
    var driverName: String = if (driverName.isNotEmpty()) driverName.substring(
            1,
            driverName.indexOf(" ")
    ) else driverName
    var driverSurname: String = if (driverSurname.isNotEmpty()) driverSurname.substring(
            1,
            driverSurname.indexOf(" ")
    ) else driverSurname

    fun getDriverFileName(): String {

        // Only SPAIN and FRANCE have their own layout; any other code, including the default 0,
        // uses the default layout.
        return when (countryAlphaCode) {

            SPAIN -> {

                buildSpainFileName(
                        this
                )
            }
            FRANCE -> {

                buildFranceFileName(
                        this
                )
            }
            else -> {

                buildDefaultFileName(
                        this
                )
            }
        }
    }

    private fun buildSpainFileName(data: CardOwnerData): String {

        val format: DateFormat = SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val time = format.format(Calendar.getInstance().time)

        return "C_${data.cardId}_E_$time$FILE_ESP_EXTENSION"
    }

    private fun buildFranceFileName(data: CardOwnerData): String {

        val format: DateFormat = SimpleDateFormat("yyMMddHHmm", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val time = format.format(Calendar.getInstance().time)

        // Needs a card id of at least 14 characters; a longer id is cut to its first 14.
        return "F" + "__" + data.cardId.substring(0, CARD_ID_LENGTH_FR) + time + FILE_FRA_EXTENSION
    }

    private fun buildDefaultFileName(data: CardOwnerData): String {

        val format: DateFormat = SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val time = format.format(Calendar.getInstance().time)

        // Uses only the first letter of driverName, so the name must be non-empty; e.g. name
        // "ABC", surname "DEF" and id "123" give C_, the time, then _A_DEF_123.DDD.
        return "C_$time" + "_${data.driverName[0]}" + "_${data.driverSurname}_${data.cardId}$FILE_EU_EXTENSION"
    }
}
