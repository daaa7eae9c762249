package extensions

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/**
 * Keeps the subscription in the container, which disposes or clears it with the screen.
 */
fun addTo(disposable: Disposable, compositeDisposable: DisposableContainer) =
    ActionBarUtils.addTo(disposable, compositeDisposable)

@JvmName("addToContainer")
fun Disposable.addTo(compositeDisposable: DisposableContainer) = addTo(this, compositeDisposable)

fun io.reactivex.rxjava3.disposables.Disposable.addTo(
    compositeDisposable: io.reactivex.rxjava3.disposables.DisposableContainer,
) = compositeDisposable.add(this)
