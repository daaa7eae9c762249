package extensions

import android.app.Activity
import android.os.Build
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
}
