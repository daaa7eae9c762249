package app.time

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.ReadOnlyProperty

import s8.k_2

/**
 * The view is found by id in the holder's itemView; a missing id throws IllegalStateException
 * naming the property.
 */
fun <V : View> findViewDelegate(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V>
    = createViewBindingProperty(id, viewFinder())

// Internal implementations.

private fun viewFinder(): RecyclerView.ViewHolder.(Int) -> View? = { itemView.findViewById(it) }

private fun <T, V : View> createViewBindingProperty(
    id: Int,
    finder: (T, Int)->View?,
): LazyViewProperty<T, V> = LazyViewProperty {
        thisRef: T, property: k_2<*> ->
    finder(thisRef, id) as V? ?: throwViewNotFound(id, property)
}

private fun throwViewNotFound(id: Int, desc: k_2<*>): Nothing {
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")
}
