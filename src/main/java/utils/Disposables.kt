package utils

import extensions.ActionBarUtils
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/**
 * Keeps the subscription in the container, which disposes or clears it with the screen.
 */
fun Disposable.addTo(compositeDisposable: DisposableContainer) = ActionBarUtils.addTo(this, compositeDisposable)
