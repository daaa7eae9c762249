/*
 * Tells whether an activity result code means success by passing it to ActionBarUtils.isResultOk
 * and returning its answer.
 */
package utils

import extensions.ActionBarUtils

fun isResultOk(resultCode: Int): Boolean = ActionBarUtils.isResultOk(resultCode)
