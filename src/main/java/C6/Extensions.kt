package C6

import androidx.appcompat.app.ActionBar
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

fun Disposable.addTo(container: DisposableContainer): Disposable = also { container.add(it) }

/** Shows the title with an up arrow. */
fun ActionBar.setupTitle(title: String) {
    this.title = title
    setDisplayHomeAsUpEnabled(true)
}
