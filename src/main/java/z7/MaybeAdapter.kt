package z7

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.MaybeSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * io.reactivex.Maybe, as returned by [l_2.e] (filter). The app never names the type, only its
 * shortened member `a`, so this adapter has a plain name.
 */
abstract class MaybeAdapter<T : Any> : Maybe<T>() {

    /** subscribe(onSuccess, onError) */
    fun a(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribe(Consumer { onSuccess(it) }, Consumer { onError(it) })

    companion object {
        /** Wraps any RxJava 2 MaybeSource into this type (the same instance if it already is one). */
        @JvmStatic
        fun <T : Any> from(source: MaybeSource<T>): MaybeAdapter<T> {
            @Suppress("UNCHECKED_CAST")
            if (source is MaybeAdapter<*>) return source as MaybeAdapter<T>
            return object : MaybeAdapter<T>() {
                override fun subscribeActual(observer: MaybeObserver<in T>) = source.subscribe(observer)
            }
        }
    }
}
