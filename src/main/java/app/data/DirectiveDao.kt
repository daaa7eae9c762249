package app.data

import com.cyvavan.app.App
import com.cyvavan.app.api.WTDService
import com.cyvavan.app.models.wtd.WTDWeek
import io.reactivex.Completable
import io.reactivex.Observable

/** Weekly working time of a driver, from the backend. */
class DirectiveDao(
    private val service: WTDService =
        App.instance.networkComponent.provideCoroutineRetrofit().create(WTDService::class.java),
) {
    /**
     * A page of [limit] weeks from [offset], newest first, between [from] and [to] (seconds): the
     * weeks, whether more follow, and how many weeks the averages look back over.
     */
    fun fetchWeeks(driverId: Long, key: String, from: Long, to: Long, offset: Int, limit: Int): Observable<Triple<MutableList<WTDWeek>, Boolean, Int>> =
        service.wtd(driverId, offset, limit, key, from, to)
            .map { Triple(it.weeks.toMutableList(), it.hasMore, it.lookbehindWeeks) }

    /** Sets the type of a day without activity (idleDay, sickDay, holiday). */
    fun updateDay(driverId: Long, key: String, localDayId: String, dayTypeId: String?): Completable =
        service.update(driverId, key, localDayId, dayTypeId)
}
