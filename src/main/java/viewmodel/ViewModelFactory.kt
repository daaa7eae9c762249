/*
 * A factory that ignores the requested class and returns what the lambda builds.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the view model [create] builds. */
class ViewModelFactory(private val create: () -> ViewModel) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so a wrong type fails at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}
