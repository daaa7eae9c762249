package i6

import android.view.View
import com.jakewharton.rxbinding3.view.clicks as rxClicks
import z7.h_2

/** com.jakewharton.rxbinding3.view.RxView under its R8 name. */
object a_2 {
    /** RxView.clicks(view), as an [h_2] */
    @JvmStatic
    fun a(view: View): h_2<Unit> = h_2.from(view.rxClicks())
}
