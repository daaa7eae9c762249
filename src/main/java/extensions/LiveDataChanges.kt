package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

/**
 * Observes only values that differ from the previous one, so setting the same value again does
 * not run onChange a second time.
 */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, onChange: (T) -> Unit) {
    distinctUntilChanged().observe(owner) { onChange(it) }
}
