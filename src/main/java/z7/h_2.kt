package z7

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * io.reactivex.Observable under its R8 name. A real Observable: the shortened members hand on to
 * the RxJava 2 operators and wrap their results back into this type.
 */
abstract class h_2<T : Any> : Observable<T>() {

    /** map; a null result fails the stream with a NullPointerException, as in RxJava. */
    fun <R> C(mapper: (T) -> R): h_2<R & Any> =
        from(map(Function<T, R & Any> { mapper(it) ?: throw NullPointerException("The mapper returned null") }))

    /** observeOn */
    fun D(scheduler: Scheduler): h_2<T> = from(observeOn(scheduler))

    /** subscribeOn */
    fun N(scheduler: Scheduler): h_2<T> = from(subscribeOn(scheduler))

    /** subscribe(onNext) */
    fun J(onNext: (T) -> Unit): Disposable = subscribe(Consumer { onNext(it) })

    /** subscribe(onNext, onError) */
    fun K(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribe(Consumer { onNext(it) }, Consumer { onError(it) })

    /** filter */
    fun r(predicate: (T) -> Boolean): h_2<T> = from(filter(Predicate { predicate(it) }))

    /** doOnNext */
    fun o(onNext: (T) -> Unit): h_2<T> = from(doOnNext(Consumer { onNext(it) }))

    /** doOnError */
    fun m(onError: (Throwable) -> Unit): h_2<T> = from(doOnError(Consumer { onError(it) }))

    /** doOnComplete */
    fun k(onComplete: () -> Unit): h_2<T> = from(doOnComplete(Action { onComplete() }))

    companion object {
        /** just */
        @JvmStatic
        fun <T : Any> B(item: T): h_2<T> = from(just(item))

        /** Wraps any RxJava 2 ObservableSource into this type (the same instance if it already is one). */
        @JvmStatic
        fun <T : Any> from(source: ObservableSource<T>): h_2<T> {
            @Suppress("UNCHECKED_CAST")
            if (source is h_2<*>) return source as h_2<T>
            return object : h_2<T>() {
                override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
            }
        }
    }
}
