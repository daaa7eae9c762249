package extensions

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/**
 * Keeps the subscription in the container, which disposes or clears it with the screen.
 */
fun addTo(disposable: Disposable, compositeDisposable: DisposableContainer) =
    ActionBarUtils.addTo(disposable, compositeDisposable)

/**
 * Extension form of [addTo], as in `subscription.addTo(disposables)`.
 */
@JvmName("addToContainer")
fun Disposable.addTo(compositeDisposable: DisposableContainer) = ActionBarUtils.addTo(this, compositeDisposable)
