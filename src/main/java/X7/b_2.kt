package X7

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import z7.h_2

/**
 * io.reactivex.subjects.PublishSubject under its R8 name. PublishSubject is final, so this is an
 * [h_2] (and an Observer) that hands everything on to a real PublishSubject.
 */
class b_2<T : Any> private constructor(private val subject: PublishSubject<T>) : h_2<T>(), Observer<T> {

    /** onNext */
    fun f(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)
    override fun onNext(t: T) = subject.onNext(t)
    override fun onError(e: Throwable) = subject.onError(e)
    override fun onComplete() = subject.onComplete()

    fun hasObservers(): Boolean = subject.hasObservers()

    companion object {
        /** PublishSubject.create() */
        @JvmStatic
        fun <T : Any> V(): b_2<T> = b_2(PublishSubject.create())
    }
}
