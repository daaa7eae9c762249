package C6

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/** The app's extension helpers, under their shortened name. */
object b_2 {
    /** addTo: keeps the subscription in the container that clears it with the view. */
    @JvmStatic
    fun g(disposable: Disposable, container: DisposableContainer) {
        container.add(disposable)
    }
}
