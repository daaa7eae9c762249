package n1

import com.apollographql.apollo3.api.Optional

/**
 * com.apollographql.apollo3.api.Optional under its R8 name, giving real Optional values: the
 * companion [a] holds `a_2` (Absent), `c_2(x)` (Present) and `a(x)` (present). `a_2.b` (Absent's
 * INSTANCE) is an extension in each calling package.
 */
class y_2 {
    companion object a {
        /** Optional.Absent */
        val a_2: Optional.Absent = Optional.Absent

        /** Optional.Present(value) */
        fun <V> c_2(value: V): Optional<V> = Optional.Present(value)

        /** Optional.present(value) */
        fun <V> a(value: V): Optional<V> = Optional.Present(value)
    }
}
