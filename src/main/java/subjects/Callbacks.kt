package subjects

/** Clicks that list items hand to their screen. */
object ClickCallback {
    fun <T : Any> create(): X7.b_2<T> = X7.b_2.V()
}

/** A state a screen shows, with its latest value kept for late subscribers. */
object StateCallback {
    fun <T : Any> create(): X7.a_2<T> = X7.a_2.V()
}
