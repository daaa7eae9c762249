package subjects

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** Clicks that list items hand to their screen. */
object ClickCallback {
    fun <T : Any> create(): PublishSubject<T> = PublishSubject.create()
}

/** A state a screen shows, with its latest value kept for late subscribers. */
object StateCallback {
    fun <T : Any> create(): BehaviorSubject<T> = BehaviorSubject.create()
}
