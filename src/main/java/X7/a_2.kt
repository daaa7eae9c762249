package X7

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import z7.h_2

/**
 * io.reactivex.subjects.BehaviorSubject under its R8 name. BehaviorSubject is final, so this is an
 * [h_2] (and an Observer) that hands everything on to a real BehaviorSubject.
 */
class a_2<T : Any> private constructor(private val subject: BehaviorSubject<T>) : h_2<T>(), Observer<T> {

    /** onNext */
    fun f(value: T) = subject.onNext(value)

    /** The latest value, or null before the first one. */
    val value: T? get() = subject.value

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)
    override fun onNext(t: T) = subject.onNext(t)
    override fun onError(e: Throwable) = subject.onError(e)
    override fun onComplete() = subject.onComplete()

    fun hasObservers(): Boolean = subject.hasObservers()

    companion object {
        /** BehaviorSubject.create() */
        @JvmStatic
        fun <T : Any> V(): a_2<T> = a_2(BehaviorSubject.create())
    }
}
