/*
 * Short toast on this context, passed on to showToast.
 */
package com.cyvavan.app.core.extensions

import android.content.Context
import android.widget.Toast
import ui.showToast

fun Context.toast(message: String) = showToast(message, Toast.LENGTH_SHORT)
