package W7

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** io.reactivex.schedulers.Schedulers under its R8 name. */
object a_2 {
    /** Schedulers.io() */
    @JvmStatic
    fun b(): Scheduler = Schedulers.io()
}
