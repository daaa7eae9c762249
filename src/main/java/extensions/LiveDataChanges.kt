package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes the values that differ from the one delivered before; the first is always delivered.
 */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, onChange: (T) -> Unit) {
    var delivered = false
    var last: T? = null
    observe(owner) { value ->
        if (!delivered || value != last) {
            delivered = true
            last = value
            onChange(value)
        }
    }
}
