// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// company data: business dashboard, driver and vehicle lists, due reports, profiles, the violations report.
package backend

import java.time.LocalDate
import java.time.temporal.ChronoUnit

class BusinessRoutes(private val s: State) {

    fun register(r: Router) {
        // fixed paths before api/v1/business/{type}
        r.get("api/v1/business/dashboard", ::dashboard)
        r.get("api/v1/business/report/{type}", ::report)
        r.get("api/v1/business/vehicles/{id}/profile", ::vehicleProfile)
        r.get("api/v1/business/drivers/{id}/profile", ::driverProfile)
        r.get("api/v1/business/{type}", ::list)
        r.get("api/v1/reports/driver-violations", ::violationReport)
    }

    private fun dashboard(req: Req): Resp {
        val c = s.businessCompany(s.auth(req))
        val drivers = s.driversOf(c.id)
        val vehicles = s.vehiclesOf(c.id)
        val now = State.now()
        val today = State.today()
        val driverDue = drivers.map { driverDue(s, it) }
        val vehicleDue = vehicles.map { vehicleDue(it) }
        return ok(
            linkedMapOf(
                "drivers" to dueObjects(dueCounts(driverDue)),
                "vehicles" to dueObjects(dueCounts(vehicleDue)),
                "downloadHistory" to dueObjects(dueCounts(driverDue + vehicleDue)),
                "lastUploads" to drivers.mapNotNull { d -> s.lastDownload(d.id)?.let { d to it } }
                    .sortedByDescending { it.second }.take(5)
                    .map { (d, at) ->
                        mapOf(
                            "driverId" to d.id, "name" to d.fullName, "lastUpload" to at,
                            "violations" to dueObjects(countsOf(s.violationsOf(d.id, now - 28 * State.DAY))),
                        )
                    },
                "riskScores" to drivers.map { d ->
                    val rating = s.rating(d.id, now)
                    mapOf(
                        "driverId" to d.id, "name" to d.fullName, "rating" to rating,
                        "diff" to rating - s.rating(d.id, now - 28 * State.DAY),
                        "violations" to dueObjects(countsOf(s.violationsOf(d.id, now - 28 * State.DAY))),
                    )
                }.sortedBy { it["rating"] as Int },
                "cardExpirations" to drivers.map { d ->
                    val validTo = LocalDate.parse(d.cardValidTo)
                    mapOf("driverId" to d.id, "name" to d.fullName, "daysLeft" to ChronoUnit.DAYS.between(today, validTo).toInt(), "validTo" to State.dayStart(validTo))
                }.filter { (it["daysLeft"] as Int) <= 60 }.sortedBy { it["daysLeft"] as Int },
                "violationGraph" to s.violationGraph(drivers.map { it.id }),
            )
        )
    }

    /** type drivers or vehicles: the company's entities as list rows. */
    private fun list(req: Req): Resp {
        val c = s.businessCompany(s.auth(req))
        val type = req.path("type")
        val data = when (type) {
            "drivers" -> s.driversOf(c.id).sortedBy { it.fullName }.map { driverRow(it, "drivers") }
            "vehicles" -> s.vehiclesOf(c.id).sortedBy { it.regNumber }.map { vehicleRow(it, "vehicles") }
            else -> notFound("Unknown list $type")
        }
        return ok(mapOf("type" to type, "data" to data))
    }

    private fun driverRow(d: Driver, type: String) = linkedMapOf<String, Any?>(
        "id" to d.id, "title" to d.fullName, "subtitle" to d.cardNumber, "type" to type,
        "lastDownload" to s.lastDownload(d.id), "status" to driverDue(s, d),
    )

    private fun vehicleRow(v: Vehicle, type: String) = linkedMapOf<String, Any?>(
        "id" to v.id, "title" to v.regNumber, "subtitle" to v.vin, "type" to type,
        "lastDownload" to v.lastDownload, "status" to vehicleDue(v),
    )

    /** type drivers, vehicles, calibration or downloadHistory: rows split into overdue / dueSoon / recentlyDownloaded. */
    private fun report(req: Req): Resp {
        val c = s.businessCompany(s.auth(req))
        val type = req.path("type")
        val rows: List<Pair<String, Map<String, Any?>>> = when (type) {
            "drivers" -> s.driversOf(c.id).map { driverDue(s, it) to driverRow(it, "driver") }
            "vehicles" -> s.vehiclesOf(c.id).map { vehicleDue(it) to vehicleRow(it, "vehicle") }
            "downloadHistory", "download-history" ->
                s.driversOf(c.id).map { driverDue(s, it) to driverRow(it, "driver") } + s.vehiclesOf(c.id).map { vehicleDue(it) to vehicleRow(it, "vehicle") }
            "calibration" -> s.vehiclesOf(c.id).map { v ->
                val days = v.calibrationExpires?.let { ChronoUnit.DAYS.between(State.today(), LocalDate.parse(it)) }
                val status = when {
                    days == null || days <= 0 -> "overdue"
                    days <= 30 -> "dueSoon"
                    else -> "recentlyDownloaded"
                }
                status to (vehicleRow(v, "calibration") + mapOf("status" to status, "calibrationExpires" to v.calibrationExpires, "daysLeft" to days))
            }
            else -> notFound("Unknown report $type")
        }
        val out = linkedMapOf<String, Any?>("type" to type)
        for (key in listOf("overdue", "dueSoon", "recentlyDownloaded")) out[key] = rows.filter { it.first == key }.map { it.second }
        return ok(out)
    }

    private fun vehicleProfile(req: Req): Resp {
        val c = s.businessCompany(s.auth(req))
        val id = req.path("id").toLongOrNull() ?: badRequest("Bad vehicle id")
        val v = s.vehicle(id)?.takeIf { it.companyId == c.id } ?: notFound("Vehicle $id not found")
        return ok(
            linkedMapOf(
                "id" to v.id,
                "regNumber" to v.regNumber,
                "vinNumber" to v.vin,
                "calibrationExpires" to v.calibrationExpires,
                "lastDownload" to v.lastDownload?.let { State.dateOf(it).toString() },
            )
        )
    }

    private fun driverProfile(req: Req): Resp {
        val c = s.businessCompany(s.auth(req))
        val id = req.path("id").toLongOrNull() ?: badRequest("Bad driver id")
        val d = s.driver(id)?.takeIf { it.companyId == c.id } ?: notFound("Driver $id not found")
        return ok(driverProfileJson(s, d))
    }

    /**
     * startDate/endDate (seconds), start/limit paging, allDrivers=true or driverIds[]. Business staff see their company's
     * drivers; a driver sees only their own violations.
     */
    private fun violationReport(req: Req): Resp {
        val u = s.auth(req)
        val visible = if (s.isBusinessStaff(u)) s.driversOf(u.companyId) else listOfNotNull(s.driver(u.driverId))
        val requested = req.params("driverIds[]").ifEmpty { req.params("driverIds") }.mapNotNull { it.toLongOrNull() }
        val drivers = if (requested.isEmpty() || req.param("allDrivers") == "true") visible else {
            requested.forEach { id -> if (visible.none { it.id == id }) forbidden("No access to driver $id") }
            visible.filter { it.id in requested }
        }
        val to = seconds(req.param("endDate"))?.takeIf { it > 0 } ?: State.now()
        val from = seconds(req.param("startDate")) ?: (to - 28 * State.DAY)
        val start = req.param("start")?.toIntOrNull() ?: 0
        val limit = req.param("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 50
        val all = drivers.flatMap { s.violationsOf(it.id, from, to) }.sortedByDescending { it.start }
        val page = all.drop(start).take(limit)
        return ok(
            linkedMapOf(
                "total" to all.size,
                "hasMore" to (start + page.size < all.size),
                "data" to page.map { violationJson(s, it) },
                "counts" to countsOf(all),
                "drivers" to drivers.map { d -> mapOf("id" to d.id, "name" to d.fullName, "count" to all.count { it.driverId == d.id }) },
            )
        )
    }
}
