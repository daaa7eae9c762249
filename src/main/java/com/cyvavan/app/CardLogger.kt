/*
 * Logs card download errors to Timber as tagged warnings, keeping only the exception's text.
 */
package com.cyvavan.app

import timber.log.Timber

/** Logs what went wrong while a card was downloaded (the card errors say where, in their text). */
object CardLogger {
    fun d(error: Exception) = Timber.tag("CardDownload").w(error.toString())
}
