package z7

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * io.reactivex.Single under its R8 name. A real Single: the shortened members hand on to the
 * RxJava 2 operators and wrap their results back into the adapter types.
 */
abstract class l_2<T : Any> : Single<T>() {

    /** map; a null result fails with a NullPointerException, as in RxJava. */
    fun <R> g(mapper: (T) -> R): l_2<R & Any> =
        from(map(Function<T, R & Any> { mapper(it) ?: throw NullPointerException("The mapper returned null") }))

    /** observeOn */
    fun h(scheduler: Scheduler): l_2<T> = from(observeOn(scheduler))

    /** subscribeOn */
    fun k(scheduler: Scheduler): l_2<T> = from(subscribeOn(scheduler))

    /** filter, which turns the Single into a Maybe */
    fun e(predicate: (T) -> Boolean): MaybeAdapter<T> = MaybeAdapter.from(filter(Predicate { predicate(it) }))

    /** doOnSuccess */
    fun d(onSuccess: (T) -> Unit): l_2<T> = from(doOnSuccess(Consumer { onSuccess(it) }))

    /** doOnError */
    fun c(onError: (Throwable) -> Unit): l_2<T> = from(doOnError(Consumer { onError(it) }))

    /** doOnDispose */
    fun b(onDispose: () -> Unit): l_2<T> = from(doOnDispose(Action { onDispose() }))

    companion object {
        /** just */
        @JvmStatic
        fun <T : Any> f(item: T): l_2<T> = from(just(item))

        /** Wraps any RxJava 2 SingleSource into this type (the same instance if it already is one). */
        @JvmStatic
        fun <T : Any> from(source: SingleSource<T>): l_2<T> {
            @Suppress("UNCHECKED_CAST")
            if (source is l_2<*>) return source as l_2<T>
            return object : l_2<T>() {
                override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)
            }
        }
    }
}
