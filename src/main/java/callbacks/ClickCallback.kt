package callbacks

import io.reactivex.Observer

/** Where a producer hands its values, e.g. a subject of the screen that listens. */
typealias ClickCallback<T> = Observer<T>

fun <T : Any> ClickCallback<T>.call(value: T) = onNext(value)
