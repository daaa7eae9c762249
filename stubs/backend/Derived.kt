// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// values the stand-in computes from its state (working times, due dates, violation counts) and JSON shapes
// shared by several endpoints.
package backend

import java.time.DayOfWeek
import java.time.LocalDate

val STATE_TITLES = linkedMapOf("rest" to "Rest", "available" to "Available", "work" to "Work", "drive" to "Driving", "unknown" to "Unknown")
val STATE_COLORS = mapOf("rest" to "#4CAF50", "available" to "#2196F3", "work" to "#FF9800", "drive" to "#F44336", "unknown" to "#9E9E9E")

/** Severity as stored ("very-serious") to the counter key the app reads ("verySerious"). */
fun severityKey(severity: String) = when (severity) {
    "very-serious" -> "verySerious"
    "most-serious" -> "mostSerious"
    else -> severity
}

val SEVERITY_KEYS = listOf("minor", "serious", "verySerious", "mostSerious")
private val SEVERITY_WEIGHT = mapOf("minor" to 1, "serious" to 3, "verySerious" to 6, "mostSerious" to 10)

fun State.daysOf(driverId: Long): List<ActivityDay> = activityDays.filter { it.driverId == driverId }.sortedBy { it.date }
fun State.day(driverId: Long, date: LocalDate): ActivityDay? = activityDays.firstOrNull { it.driverId == driverId && it.date == date }
fun ActivityDay.seconds(state: String) = segments.filter { it.state == state }.sumOf { it.len }

/** Working time of a day for the weekly schedule: driving + other work, or 8 h for sick days and holidays. */
fun State.workingTime(driverId: Long, date: LocalDate): Long = when (dayType(driverId, date)) {
    "sickDay", "holiday" -> 28_800L
    "idleDay" -> 0L
    else -> day(driverId, date)?.let { it.seconds("drive") + it.seconds("work") } ?: 0L
}

fun State.dayType(driverId: Long, date: LocalDate): String =
    dayTypes[driverId to date.toString()] ?: if (day(driverId, date) != null) "workingDay" else "idleDay"

fun weekStart(d: LocalDate): LocalDate = d.with(DayOfWeek.MONDAY)

fun State.violationsOf(driverId: Long, from: Long = Long.MIN_VALUE, to: Long = Long.MAX_VALUE) =
    violations.filter { it.driverId == driverId && it.start in from..to }.sortedByDescending { it.start }

fun countsOf(list: List<Violation>): Map<String, Int> =
    SEVERITY_KEYS.associateWith { key -> list.count { severityKey(it.severity) == key } }

/** The app's DueObjects list: [{key, value}] */
fun dueObjects(counts: Map<String, Int>): List<Map<String, Any?>> = counts.map { mapOf("key" to it.key, "value" to it.value) }

/** Risk score 0..100 from the violations of the 28 days ending at [end]. */
fun State.rating(driverId: Long, end: Long): Int {
    val list = violationsOf(driverId, end - 28 * State.DAY, end)
    val penalty = list.sumOf { SEVERITY_WEIGHT[severityKey(it.severity)] ?: 1 }
    return (100 - penalty).coerceIn(0, 100)
}

/** overdue / dueSoon / recentlyDownloaded from the last download and the download interval in days. */
fun dueStatus(lastDownload: Long?, intervalDays: Long, soonDays: Long): String {
    if (lastDownload == null) return "overdue"
    val age = (State.now() - lastDownload) / State.DAY
    return when {
        age > intervalDays -> "overdue"
        age > soonDays -> "dueSoon"
        else -> "recentlyDownloaded"
    }
}

fun driverDue(s: State, d: Driver) = dueStatus(s.lastDownload(d.id), 28, 21)
fun vehicleDue(v: Vehicle) = dueStatus(v.lastDownload, 90, 76)

fun dueCounts(statuses: List<String>): Map<String, Int> =
    listOf("overdue", "dueSoon", "recentlyDownloaded").associateWith { k -> statuses.count { it == k } }

/** The app's DriverViolationModel for each of the 14 days ending today: {date, minor, serious, verySerious, mostSerious}. */
fun State.violationGraph(driverIds: Collection<Long>): List<Map<String, Any?>> {
    val today = State.today()
    return (13 downTo 0).map { ago ->
        val date = today.minusDays(ago.toLong())
        val from = State.dayStart(date)
        val list = violations.filter { it.driverId in driverIds && it.start >= from && it.start < from + State.DAY }
        linkedMapOf<String, Any?>("date" to date.toString()) + countsOf(list)
    }
}

fun violationJson(s: State, v: Violation): Map<String, Any?> = linkedMapOf(
    "hashId" to v.hashId,
    "driverId" to v.driverId,
    "driverName" to s.driver(v.driverId)?.fullName,
    "start" to v.start,
    "end" to v.end,
    "severity" to v.severity,
    "code" to v.code,
    "title" to v.minor,
    "description" to mapOf("minor" to v.minor, "major" to v.major),
    "driverComment" to v.driverComment,
    "managerComment" to v.managerComment,
)

fun driverProfileJson(s: State, d: Driver): Map<String, Any?> {
    val last = s.lastDownload(d.id)
    return linkedMapOf(
        "id" to d.id,
        "name" to d.name,
        "surname" to d.surname,
        "fullName" to d.fullName,
        "cardNumber" to d.cardNumber,
        "cardValidTo" to d.cardValidTo,
        "birthDate" to d.birthDate,
        "companyName" to s.company(d.companyId)?.name,
        "filesCount" to s.filesOf(d.id).size,
        "lastDownload" to last,
        "nextDownload" to last?.plus(28 * State.DAY),
        "downloadStatus" to driverDue(s, d),
    )
}

/** Epoch seconds from a request value; milliseconds (13 digits) are converted. */
fun seconds(v: String?): Long? = v?.toLongOrNull()?.let { if (it > 100_000_000_000L) it / 1000 else it }
