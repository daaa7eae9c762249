/*
 * Helpers for screens that hand an edited item back through a result intent and that tie RxJava 3
 * subscriptions to a screen's CompositeDisposable.
 */
package utils

import android.content.Intent
import android.os.Parcelable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Puts the edited [item], its [position] and [id] into [intent] under the given keys. */
fun createResultIntent(intent: Intent, item: Parcelable, position: Int, id: Long, itemKey: String, positionKey: String, idKey: String): Intent =
    intent.putExtra(itemKey, item).putExtra(positionKey, position).putExtra(idKey, id)

/**
 * If the composite is already disposed, CompositeDisposable.add disposes this subscription at once
 * instead of keeping it.
 */
fun Disposable.addDisposable(disposables: CompositeDisposable) {
    disposables.add(this)
}
