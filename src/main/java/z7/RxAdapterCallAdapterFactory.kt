package z7

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Lets Retrofit service methods return the adapter types [h_2], [l_2], [b_2] and [MaybeAdapter].
 * RxJava2CallAdapterFactory only matches the exact Observable/Single/Completable/Maybe types, so
 * this asks it for the matching RxJava 2 type and wraps what it returns. Other return types are
 * left to the factories added after this one.
 */
class RxAdapterCallAdapterFactory private constructor(
    private val delegate: RxJava2CallAdapterFactory,
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        val rxType: Class<*> = when (rawType) {
            h_2::class.java -> Observable::class.java
            l_2::class.java -> Single::class.java
            MaybeAdapter::class.java -> Maybe::class.java
            b_2::class.java -> Completable::class.java
            else -> return null
        }
        val delegateType: Type = if (rawType == b_2::class.java) {
            rxType
        } else {
            if (returnType !is ParameterizedType) {
                throw IllegalStateException(
                    "${rawType.simpleName} return type must be parameterized as ${rawType.simpleName}<Foo> or ${rawType.simpleName}<? extends Foo>"
                )
            }
            Parameterized(rxType, returnType.actualTypeArguments)
        }
        @Suppress("UNCHECKED_CAST")
        val inner = delegate.get(delegateType, annotations, retrofit) as CallAdapter<Any?, Any>
        return Wrapping(inner, rawType)
    }

    private class Wrapping(
        private val inner: CallAdapter<Any?, Any>,
        private val adapterType: Class<*>,
    ) : CallAdapter<Any?, Any> {
        override fun responseType(): Type = inner.responseType()

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<Any?>): Any {
            val adapted = inner.adapt(call)
            return when (adapterType) {
                h_2::class.java -> h_2.from(adapted as ObservableSource<Any>)
                l_2::class.java -> l_2.from(adapted as SingleSource<Any>)
                MaybeAdapter::class.java -> MaybeAdapter.from(adapted as MaybeSource<Any>)
                else -> b_2.from(adapted as CompletableSource)
            }
        }
    }

    /** `Raw<args>` for the RxJava 2 type that stands behind an adapter type. */
    private class Parameterized(
        private val raw: Class<*>,
        private val args: Array<Type>,
    ) : ParameterizedType {
        override fun getRawType(): Type = raw
        override fun getActualTypeArguments(): Array<Type> = args.clone()
        override fun getOwnerType(): Type? = null

        override fun equals(other: Any?): Boolean =
            other is ParameterizedType && other.ownerType == null && raw == other.rawType &&
                Arrays.equals(args, other.actualTypeArguments)

        override fun hashCode(): Int = Arrays.hashCode(args) xor raw.hashCode()

        override fun toString(): String = args.joinToString(", ", "${raw.name}<", ">") { it.typeName }
    }

    companion object {
        /** Synchronous calls, subscribed on the caller's scheduler (as RxJava2CallAdapterFactory.create()). */
        @JvmStatic
        fun create(): RxAdapterCallAdapterFactory = RxAdapterCallAdapterFactory(RxJava2CallAdapterFactory.create())

        /** Wraps the given RxJava 2 factory (createAsync(), createWithScheduler(...)). */
        @JvmStatic
        fun create(delegate: RxJava2CallAdapterFactory): RxAdapterCallAdapterFactory = RxAdapterCallAdapterFactory(delegate)
    }
}
