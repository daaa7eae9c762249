package extensions

import android.app.Activity

fun Int.isOk(): Boolean = this == Activity.RESULT_OK
