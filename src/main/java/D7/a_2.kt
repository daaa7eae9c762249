package D7

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/**
 * io.reactivex.disposables.CompositeDisposable under its R8 name. CompositeDisposable is final, so
 * this wraps one; as a DisposableContainer it goes wherever a container is taken.
 */
class a_2 : Disposable, DisposableContainer {
    private val composite = CompositeDisposable()

    /** clear(): disposes what was added and stays usable for new additions. */
    fun d() = composite.clear()

    override fun add(d: Disposable): Boolean = composite.add(d)
    override fun remove(d: Disposable): Boolean = composite.remove(d)
    override fun delete(d: Disposable): Boolean = composite.delete(d)

    override fun dispose() = composite.dispose()
    override fun isDisposed(): Boolean = composite.isDisposed

    fun size(): Int = composite.size()
}
