package extensions

import android.app.Activity
import android.os.Build
import adapter.AdapterItem
import adapters.FilterAdapter
import android.content.Context
import app.ui.items.EmptyItem
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

object ActionBarUtils {

    fun isResultOk(resultCode: Int): Boolean = resultCode == Activity.RESULT_OK

    /**
     * Translucent system bars exist from KitKat on.
     */
    fun supportsTranslucentBars(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    fun addTo(disposable: Disposable, compositeDisposable: DisposableContainer) {
        compositeDisposable.add(disposable)
    }

    /**
     * Puts the demo-data hint row (its layout says the data shown is sample data) at the top of the
     * list, or at its end.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun <T : AdapterItem> addDemoHint(adapter: FilterAdapter<T>, context: Context, atTop: Boolean) {
        if (atTop) adapter.items.add(0, EmptyItem() as T) else adapter.items.add(EmptyItem() as T)
    }
}
