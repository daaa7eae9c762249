package extensions

import android.app.Activity
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/** Keeps the subscription in the container, which disposes or clears it with the screen. */
fun Disposable.addTo(compositeDisposable: DisposableContainer): Disposable =
    apply { compositeDisposable.add(this) }

fun Int.isOk(): Boolean = this == Activity.RESULT_OK
