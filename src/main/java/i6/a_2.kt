package i6

import android.view.View
import com.jakewharton.rxbinding3.view.clicks as rxClicks
import io.reactivex.Observable

/** com.jakewharton.rxbinding3.view.RxView under its R8 name. */
object a_2 {
    /** RxView.clicks(view) */
    @JvmStatic
    fun a(view: View): Observable<Unit> = view.rxClicks()
}
