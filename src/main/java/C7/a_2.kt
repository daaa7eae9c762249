package C7

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** io.reactivex.android.schedulers.AndroidSchedulers under its R8 name. */
object a_2 {
    /** AndroidSchedulers.mainThread() */
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
