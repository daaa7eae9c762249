package i6

import android.view.View
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks as rxClicks

/** rxbinding3's View.clicks() under the shortened package. */
fun View.clicks(): Observable<Unit> = rxClicks()
