package a8

/** kotlin.collections ArraysKt / CollectionsKt under their R8 name. */
object j_2 {
    /** toList() */
    @JvmStatic
    fun <T> x0(array: Array<out T>): List<T> = array.toList()

    /** toList() */
    @JvmStatic
    fun <T> x0(iterable: Iterable<T>): List<T> = iterable.toList()
}
