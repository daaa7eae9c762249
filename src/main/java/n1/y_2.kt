package n1

import com.apollographql.apollo3.api.Optional

/**
 * com.apollographql.apollo3.api.Optional under its R8 name: [a_2] is Absent (`a_2.b` its
 * INSTANCE), [c_2] is Present and the companion [a] has `a(x)` = present(x). Nested classes cannot
 * be reached through a typealias, so this is its own sealed class; [toApollo] gives the real one.
 */
sealed class y_2<out V> {

    /** The value, or null when absent. */
    fun getOrNull(): V? = (this as? c_2)?.value

    /** The real Apollo Optional with the same content. */
    fun toApollo(): Optional<V> = when (this) {
        is c_2 -> Optional.Present(value)
        a_2 -> Optional.Absent
    }

    /** Optional.Absent */
    object a_2 : y_2<Nothing>() {
        /** Absent.INSTANCE */
        val b: a_2 get() = this

        override fun toString(): String = "Absent"
    }

    /** Optional.Present */
    data class c_2<V>(val value: V) : y_2<V>()

    /** Optional.Companion */
    companion object a {
        /** present(value) */
        fun <V> a(value: V): y_2<V> = c_2(value)

        /** Optional.absent() */
        fun <V> absent(): y_2<V> = a_2

        /** Optional.Absent, by the real name. */
        val Absent: a_2 get() = a_2
    }
}
