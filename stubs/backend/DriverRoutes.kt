// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// driver data: private dashboard, activities, violation comments, weekly working time, files, profile, upload.
package backend

import java.time.LocalDate
import java.util.Base64

class DriverRoutes(private val s: State) {

    fun register(r: Router) {
        r.get("api/v1/private/dashboard", ::dashboard)
        r.post("api/v2/driver/{driverId}/activities", ::activities)
        r.post("api/v1/driver/violation-comment", ::violationComment)
        r.get("api/v1/drivers/{id}/wtd", ::wtd)
        r.post("api/v1/drivers/{id}/wtd-update", ::wtdUpdate)
        r.get("api/v1/drivers/{driverId}/files/list", ::files)
        r.get("api/v1/drivers/{driverId}/files/{hash}/download", ::download)
        r.get("api/v1/drivers/{id}/profile") { req -> ok(driverProfileJson(s, s.driverFor(s.auth(req), req.path("id").toLong()))) }
        r.post("api/v1/upload", ::upload)
        r.post("api/v1/upload/status", ::uploadStatus)
    }

    private fun driverOf(req: Req, name: String): Pair<User, Driver> {
        val u = s.auth(req)
        val id = req.pathParams[name]?.toLongOrNull() ?: req.param(name)?.toLongOrNull() ?: badRequest("$name is required")
        return u to s.driverFor(u, id)
    }

    // ---- dashboard -----------------------------------------------------------------------------

    private fun dashboard(req: Req): Resp {
        val u = s.auth(req)
        val driverId = req.param("driverId")?.toLongOrNull()?.takeIf { it != 0L } ?: u.driverId
        val d = s.driverFor(u, driverId)
        val days = s.daysOf(d.id).filter { it.date <= State.today() }
        val latest = days.lastOrNull()
        val weekFrom = weekStart(State.today())
        val thisWeek = days.filter { it.date >= weekFrom }
        val driveThisWeek = thisWeek.sumOf { it.seconds("drive") }
        val timeline = days.flatMap { it.segments }.filter { it.state != "rest" }
        // no activity, no rest start: null
        val dailyRestStart = timeline.lastOrNull()?.end
        // the last gap of at least 24 h between non-rest activities starts the weekly rest
        val weeklyRestStart = timeline.zipWithNext().lastOrNull { (a, b) -> b.start - a.end >= State.DAY }?.first?.end
            ?: dailyRestStart?.takeIf { State.now() - it >= State.DAY }
        val reductions = thisWeek.count { day ->
            val idx = days.indexOf(day)
            val end = day.segments.lastOrNull { it.state != "rest" }?.end ?: return@count false
            val next = days.getOrNull(idx + 1)?.segments?.firstOrNull { it.state != "rest" }?.start ?: maxOf(State.now(), State.dayStart(day.date) + State.DAY)
            next - end < 11 * 3600
        }
        val items = listOf(
            item("remainingDrivingTimeWithoutBreak", (16_200 - continuousDriving(latest)).coerceAtLeast(0), 16_200),
            item("remainingDrivingTimeThisWeek", (201_600 - driveThisWeek).coerceAtLeast(0), 201_600),
            item("weeklyRestStartTime", weeklyRestStart, 0, isDate = true),
            item("remainingExtensionsOfDrivingTimeTo10h", (2 - thisWeek.count { it.seconds("drive") > 32_400 }).coerceAtLeast(0).toLong(), 2),
            item("remainingDailyDrivingTime", (32_400 - (latest?.seconds("drive") ?: 0)).coerceAtLeast(0), 32_400),
            item("remainingDailyRestPeriodReductions", (3 - reductions).coerceAtLeast(0).toLong(), 3),
            item("remainingDrivingTimeNextWeek", (324_000 - driveThisWeek).coerceIn(0, 201_600), 201_600),
            item("dailyRestStartTime", dailyRestStart, 0, isDate = true),
        )
        val last = s.lastDownload(d.id)
        val recent = s.violationsOf(d.id, State.now() - 28 * State.DAY)
        return ok(
            linkedMapOf(
                "driverId" to d.id,
                "driverName" to d.fullName,
                "items" to items,
                "lastDownload" to last,
                "nextDownload" to last?.plus(28 * State.DAY),
                "driverCardValidUntil" to State.dayStart(LocalDate.parse(d.cardValidTo)),
                "violationCount" to recent.size,
                // time in milliseconds, as the dashboard's violation row formats it
                "lastViolations" to recent.take(3).map {
                    mapOf("hashId" to it.hashId, "time" to it.start * 1000, "title" to it.minor, "detail" to it.major, "severity" to it.severity)
                },
                "violationGraph" to s.violationGraph(listOf(d.id)),
            )
        )
    }

    private fun item(key: String, amount: Long?, of: Long, isDate: Boolean = false) =
        mapOf("key" to key, "amount" to amount, "of" to of, "isDate" to isDate)

    /** Driving since the last break of 45 min or more, at the end of the day. */
    private fun continuousDriving(day: ActivityDay?): Long {
        var acc = 0L
        for (seg in day?.segments.orEmpty()) {
            if (seg.state == "drive") acc += seg.len
            else if ((seg.state == "rest" || seg.state == "available") && seg.len >= 45 * 60) acc = 0
        }
        return acc
    }

    // ---- activities ----------------------------------------------------------------------------

    /** Body (ActivityRequest): startDate/endDate (or dateFrom/dateTo, from/to) in seconds, start and limit for paging. */
    private fun activities(req: Req): Resp {
        val (_, d) = driverOf(req, "driverId")
        val end = seconds(req.value("endDate") ?: req.value("dateTo") ?: req.value("to")) ?: State.now()
        val begin = seconds(req.value("startDate") ?: req.value("dateFrom") ?: req.value("from")) ?: (end - 28 * State.DAY)
        val start = req.value("start")?.toIntOrNull() ?: 0
        val limit = req.value("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 31
        val days = s.daysOf(d.id).filter { State.dayStart(it.date) + State.DAY > begin && State.dayStart(it.date) <= end }.reversed()
        val page = days.drop(start).take(limit)
        return ok(
            linkedMapOf(
                "data" to page.map { activityJson(it) },
                "styles" to STATE_COLORS.mapValues { (k, c) -> mapOf("color" to c, "title" to STATE_TITLES[k]) },
                "total" to days.size,
                "hasMore" to (start + page.size < days.size),
            )
        )
    }

    private fun activityJson(day: ActivityDay): Map<String, Any?> {
        val from = State.dayStart(day.date)
        return linkedMapOf(
            "driverId" to day.driverId,
            "date" to day.date.toString(),
            "group" to linkedMapOf(
                "start" to from,
                "end" to from + State.DAY,
                "activities" to day.segments.map { mapOf("state" to it.state, "start" to it.start, "end" to it.end, "len" to it.len) },
                "totals" to STATE_TITLES.map { (state, title) -> mapOf("state" to state, "title" to title, "len" to day.seconds(state)) },
            ),
            "violations" to s.violationsOf(day.driverId, from, from + State.DAY - 1).reversed().map { violationJson(s, it) },
            "eventGroup" to mapOf(
                "system" to s.systemEvents.filter { it.driverId == day.driverId && it.timestamp >= from && it.timestamp < from + State.DAY }
                    .map { mapOf("timestamp" to it.timestamp, "type" to it.type, "description" to mapOf("minor" to it.minor, "major" to it.major)) },
            ),
        )
    }

    /** A driver updates the driver comment of their own violation; business staff update the manager comment. */
    private fun violationComment(req: Req): Resp {
        val u = s.auth(req)
        val hash = req.param("hashId") ?: badRequest("hashId is required")
        val v = s.violations.firstOrNull { it.hashId == hash } ?: notFound("Violation $hash not found")
        s.driverFor(u, v.driverId)
        val isOwnDriver = u.driverId == v.driverId
        val isStaff = s.isBusinessStaff(u)
        req.param("driverComment")?.let { if (isOwnDriver) v.driverComment = it }
        req.param("managerComment")?.let { if (isStaff) v.managerComment = it }
        return ok(mapOf("status" to "success", "hashId" to v.hashId, "driverComment" to v.driverComment, "managerComment" to v.managerComment))
    }

    // ---- weekly working time -------------------------------------------------------------------

    private fun wtd(req: Req): Resp {
        val (_, d) = driverOf(req, "id")
        val today = State.today()
        val to = seconds(req.param("dateTo"))?.takeIf { it > 0 }?.let { State.dateOf(it) }?.coerceAtMost(today) ?: today
        val from = seconds(req.param("dateFrom"))?.takeIf { it > 0 }?.let { State.dateOf(it) } ?: to.minusWeeks(16)
        val start = req.param("start")?.toIntOrNull() ?: 0
        val limit = req.param("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 7
        val weeks = generateSequence(weekStart(to)) { it.minusWeeks(1) }.takeWhile { !it.isBefore(weekStart(from)) }.toList()
        val page = weeks.drop(start).take(limit)
        return ok(
            linkedMapOf(
                "weeks" to page.map { weekJson(d.id, it, today) },
                "hasMore" to (start + page.size < weeks.size),
                "total" to weeks.size,
                "lookbehindWeeks" to LOOKBEHIND,
            )
        )
    }

    private fun weekJson(driverId: Long, monday: LocalDate, today: LocalDate): Map<String, Any?> {
        val days = (0L..6L).map { monday.plusDays(it) }.filter { !it.isAfter(today) }
        val working = days.sumOf { s.workingTime(driverId, it) }
        val total = (0 until LOOKBEHIND).sumOf { w ->
            val m = monday.minusWeeks(w.toLong())
            (0L..6L).sumOf { s.workingTime(driverId, m.plusDays(it)) }
        }
        return linkedMapOf(
            "from" to State.dayStart(monday),
            "to" to State.dayStart(monday.plusDays(7)) - 1,
            "workingTime" to working,
            "averageWorkingTime" to total / LOOKBEHIND,
            "totalLookbehindWorkingTime" to total,
            "days" to days.map { date ->
                linkedMapOf(
                    "dayTypeId" to s.dayType(driverId, date),
                    "dayId" to State.dayStart(date),
                    "localDayId" to date.toString(),
                    "workingTime" to s.workingTime(driverId, date),
                )
            },
        )
    }

    /** dayTypeId idleDay / sickDay / holiday (or absent: back to what the data says). Days with activity stay working days. */
    private fun wtdUpdate(req: Req): Resp {
        val (_, d) = driverOf(req, "id")
        val dayId = req.param("localDayId") ?: badRequest("localDayId is required")
        val date = runCatching { LocalDate.parse(dayId) }.getOrNull() ?: badRequest("localDayId must be yyyy-MM-dd")
        if (date.isAfter(State.today())) badRequest("Cannot edit a future day")
        val type = req.param("dayTypeId")
        when {
            type == null -> s.dayTypes.remove(d.id to dayId)
            type !in listOf("idleDay", "sickDay", "holiday") -> badRequest("Unknown dayTypeId $type")
            s.day(d.id, date) != null -> throw HttpError(409, "$dayId has recorded activity")
            else -> s.dayTypes[d.id to dayId] = type
        }
        return ok(mapOf("status" to "success", "localDayId" to dayId, "dayTypeId" to s.dayType(d.id, date), "workingTime" to s.workingTime(d.id, date)))
    }

    // ---- files ---------------------------------------------------------------------------------

    private fun files(req: Req): Resp {
        val (_, d) = driverOf(req, "driverId")
        val from = seconds(req.param("startDate")) ?: 0
        val to = seconds(req.param("endDate"))?.takeIf { it > 0 } ?: Long.MAX_VALUE
        val start = req.param("start")?.toIntOrNull() ?: 0
        val limit = req.param("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val list = s.filesOf(d.id).filter { it.downloadedAt in from..to }.sortedByDescending { it.downloadedAt }
        val page = list.drop(start).take(limit)
        return ok(
            linkedMapOf(
                "files" to page.map {
                    mapOf("hash" to it.hash, "fileName" to it.fileName, "downloadedAt" to it.downloadedAt, "uploadedAt" to it.uploadedAt, "size" to it.content.size)
                },
                "total" to list.size,
                "hasMore" to (start + page.size < list.size),
            )
        )
    }

    private fun download(req: Req): Resp {
        val (_, d) = driverOf(req, "driverId")
        val f = s.filesOf(d.id).firstOrNull { it.hash == req.path("hash") } ?: notFound("File not found")
        return ok(mapOf("hash" to f.hash, "fileName" to f.fileName, "size" to f.content.size, "content" to base64(f.content)))
    }

    // ---- upload and analysis -------------------------------------------------------------------

    /** Body: the file as base64 under "file" (or "data", "content", "ddd"), optional "fileName". */
    private fun upload(req: Req): Resp {
        val u = s.auth(req)
        val text = listOf("file", "data", "content", "ddd").firstNotNullOfOrNull { req.json[it]?.toString() }
        val bytes = text?.let { runCatching { Base64.getMimeDecoder().decode(it) }.getOrNull() }
        if (bytes == null || bytes.isEmpty()) {
            return Resp(400, Json.write(mapOf("status" to "failed", "id" to 0, "error" to "No readable file in the request", "message" to "No readable file in the request")))
        }
        val up = Upload(s.newId(), u.id, bytes, req.json["fileName"]?.toString(), "new", s.uploadProcessingPolls)
        s.uploads += up
        return ok(mapOf("status" to up.status, "id" to up.id, "error" to null))
    }

    /** Body: {"id": uploadId} (or "uploadId"). Answers processing for uploadProcessingPolls polls, then the analysis. */
    private fun uploadStatus(req: Req): Resp {
        val u = s.auth(req)
        val id = Json.long(req.json["id"] ?: req.json["uploadId"]) ?: req.param("id")?.toLongOrNull() ?: badRequest("id is required")
        val up = s.uploads.firstOrNull { it.id == id && it.userId == u.id } ?: notFound("Upload $id not found")
        if (up.status == "new" || up.status == "processing") {
            if (up.pollsLeft > 0) {
                up.pollsLeft--
                up.status = "processing"
            } else analyse(u, up)
        }
        val driver = up.driverId?.let { s.driver(it) }
        return ok(
            mapOf(
                "status" to up.status,
                "error" to up.error,
                "driver" to driver?.let { mapOf("id" to it.id, "name" to it.name, "surname" to it.surname, "cardNumber" to it.cardNumber) },
            )
        )
    }

    /**
     * Finds whose card the file holds: a known card number in the bytes, else the uploader's own driver, else (business)
     * a new driver of the company. A card of another company fails with error 3; a file of under 16 bytes with error 2.
     */
    private fun analyse(u: User, up: Upload) {
        val company = s.companyOf(u)
        val text = String(up.content, Charsets.ISO_8859_1)
        val known = s.drivers.filter { text.contains(it.cardNumber) }.maxByOrNull { it.cardNumber.length }
        val driver = when {
            up.content.size < 16 -> null.also { up.error = 2 }
            known != null && known.companyId != company.id -> null.also { up.error = 3 }
            known != null -> known
            u.driverId != 0L -> s.driver(u.driverId)
            company.type == "business" -> Driver(s.newId(), company.id, "New", "Driver ${s.driversOf(company.id).size + 1}", "UNKNOWN${up.id}", State.today().plusYears(5).toString(), null)
                .also { s.drivers += it }
            else -> null.also { up.error = 1 }
        }
        if (driver == null) {
            up.status = "failed"
            return
        }
        val hash = State.sha1(up.content)
        if (s.files.none { it.hash == hash && it.driverId == driver.id }) {
            val now = State.now()
            val date = State.dateOf(now).toString().replace("-", "")
            s.files += DddFile(hash, driver.id, up.fileName ?: "C_${date}_${driver.surname.uppercase()}_${driver.cardNumber}.ddd", now, now, up.content)
        }
        if (company.onboardingState == "ONBOARDING_FORCED" || company.onboardingState == "ONBOARDING_DEMO_DATA") {
            company.onboardingState = "ONBOARDING_NOT_NEEDED"
        }
        up.driverId = driver.id
        up.status = "finished"
    }

    companion object {
        const val LOOKBEHIND = 17
    }
}
