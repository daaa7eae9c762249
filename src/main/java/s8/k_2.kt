package s8

/** kotlin.reflect.KProperty under its R8 name. */
typealias k_2<V> = kotlin.reflect.KProperty<V>
