/*
 * Gives RxJava the Android main-thread scheduler through one app-level accessor.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The thread that may touch views. */
object UiSchedulers {
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
