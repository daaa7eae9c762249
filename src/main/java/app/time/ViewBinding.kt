/*
 * Creates read-only property delegates that find a view by its ID inside a RecyclerView
 * ViewHolder's itemView.
 */
package app.time

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> findViewDelegate(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V>
    = createViewBindingProperty(id, viewFinder())

// Internal implementations.

private fun viewFinder(): RecyclerView.ViewHolder.(Int) -> View? = { itemView.findViewById(it) }

/**
 * Wraps the lookup in a LazyViewProperty. When the finder returns null, it throws
 * IllegalStateException with the missing ID and the property name.
 */
private fun <T, V : View> createViewBindingProperty(
    id: Int,
    finder: (T, Int)->View?,
): LazyViewProperty<T, V> = LazyViewProperty {
        thisRef: T, property: KProperty<*> ->
    finder(thisRef, id) as V? ?: throwViewNotFound(id, property)
}

private fun throwViewNotFound(id: Int, desc: KProperty<*>): Nothing {
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")
}
