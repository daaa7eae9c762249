package Ca

import timber.log.Timber

/** timber.log.Timber under its R8 name: `a` is the Forest field, `b_2` is Timber.Tree. */
class a_2 private constructor() {

    /** Timber.Tree; subclasses override the shortened [h] (isLoggable) and [i] (log). */
    abstract class b_2 : Timber.Tree() {
        /** isLoggable(tag, priority) */
        protected open fun h(tag: String?, priority: Int): Boolean = true

        /** log(priority, tag, message, t) */
        protected abstract fun i(priority: Int, tag: String?, message: String, t: Throwable?)

        final override fun isLoggable(tag: String?, priority: Int): Boolean = h(tag, priority)

        final override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = i(priority, tag, message, t)
    }

    /** Timber.Forest */
    object Forest {
        /** Timber.d */
        fun a(message: String?, vararg args: Any?) = Timber.d(message, *args)

        /** Timber.e */
        fun c(message: String?, vararg args: Any?) = Timber.e(message, *args)

        /** Timber.plant */
        fun k(tree: Timber.Tree) = Timber.plant(tree)
    }

    companion object {
        @JvmField
        val a = Forest
    }
}
