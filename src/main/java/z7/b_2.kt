package z7

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * io.reactivex.Completable under its R8 name. A real Completable: the shortened members hand on
 * to the RxJava 2 operators.
 */
abstract class b_2 : Completable() {

    /** subscribeOn */
    fun h(scheduler: Scheduler): b_2 = from(subscribeOn(scheduler))

    /** observeOn */
    fun e(scheduler: Scheduler): b_2 = from(observeOn(scheduler))

    /** subscribe(onComplete, onError) */
    fun f(onComplete: () -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribe(Action { onComplete() }, Consumer { onError(it) })

    companion object {
        /** Wraps any RxJava 2 CompletableSource into this type (the same instance if it already is one). */
        @JvmStatic
        fun from(source: CompletableSource): b_2 {
            if (source is b_2) return source
            return object : b_2() {
                override fun subscribeActual(observer: CompletableObserver) = source.subscribe(observer)
            }
        }
    }
}
