// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// the in-memory state of the stand-in server and its seeding from stubs/backend/seed.json.
package backend

import java.io.File
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.Base64

class Distributor(val id: Long, val name: String, val contactPhone: String?, val contactEmail: String?)

class Company(
    val id: Long,
    var name: String,
    /** "private" or "business" */
    val type: String,
    val distributorId: Long,
    var onboardingState: String,
    var subscriptionType: String,
    var subscriptionPlanId: String,
    /** seconds since epoch */
    var expiresAt: Long,
    var isTrialStarted: Boolean,
    var pricePerDriver: String,
    var priceType: String,
    var countryAlphaCode: String,
    var countryCode: Int,
    /** CompanyDetails fields (name is the company name above) */
    val details: MutableMap<String, Any?>,
    /** the analytics project the app reports this company's usage to, if any */
    val analyticsToken: String? = null,
)

class User(
    val id: Long,
    var email: String,
    var password: String,
    var firstName: String,
    var lastName: String,
    var roles: List<String>,
    /** "active" or "blocked" */
    var status: String,
    val companyId: Long,
    var driverId: Long,
    var language: String?,
    var timezone: String,
    var emailConfirmed: Boolean,
    var phone: String?,
    var personData: MutableMap<String, Any?>?,
    var canVote: Boolean,
    val graphConfiguration: MutableMap<String, Any?>,
    /** social sign-in service ("GOOGLE", "FACEBOOK") to the token or code that identifies this user */
    val social: Map<String, String>,
    var debug: Int,
) {
    val username get() = "$firstName $lastName".trim()
    fun has(role: String) = role in roles
}

class Driver(
    val id: Long,
    val companyId: Long,
    var name: String,
    var surname: String,
    var cardNumber: String,
    /** yyyy-MM-dd */
    var cardValidTo: String,
    var birthDate: String?,
) {
    val fullName get() = "$name $surname".trim()
}

class Vehicle(
    val id: Long,
    val companyId: Long,
    var regNumber: String,
    var vin: String,
    /** yyyy-MM-dd or null */
    var calibrationExpires: String?,
    /** seconds since epoch or null */
    var lastDownload: Long?,
)

/** One stretch of one activity; times in seconds since epoch. state: rest, available, work, drive, unknown */
class Segment(val state: String, val start: Long, val end: Long) {
    val len get() = end - start
}

class ActivityDay(val driverId: Long, val date: LocalDate, val segments: List<Segment>)

class Violation(
    val hashId: String,
    val driverId: Long,
    val start: Long,
    val end: Long,
    /** minor, serious, very-serious, most-serious */
    val severity: String,
    val code: String,
    val minor: String,
    val major: String,
    var driverComment: String,
    var managerComment: String,
)

class SystemEvent(val driverId: Long, val timestamp: Long, val type: String, val minor: String, val major: String)

class DddFile(
    val hash: String,
    val driverId: Long,
    val fileName: String,
    val downloadedAt: Long,
    val uploadedAt: Long,
    val content: ByteArray,
)

class Notification(val id: Long, val userId: Long, val title: String, val message: String, val timestamp: Long, var read: Boolean)

class Upload(
    val id: Long,
    val userId: Long,
    val content: ByteArray,
    val fileName: String?,
    var status: String,
    var pollsLeft: Int,
    var driverId: Long? = null,
    var error: Int? = null,
)

/** A kept payment method; details is the masked card number, expiresAt MM/yyyy, active marks the default. */
class PaymentMethodRecord(val id: String, val companyId: Long, val type: String, val details: String, val expiresAt: String, var active: Boolean)

/** A card a nonce stands for; methodId is set for a kept method, verified after a 3-D Secure lookup. */
class NonceRecord(val cardType: String, val lastFour: String, val expiresAt: String, val methodId: String?, val verified: Boolean = false) {
    var consumed = false
}

class State {
    val distributors = mutableListOf<Distributor>()
    val companies = mutableListOf<Company>()
    val users = mutableListOf<User>()
    val drivers = mutableListOf<Driver>()
    val vehicles = mutableListOf<Vehicle>()
    val activityDays = mutableListOf<ActivityDay>()
    val violations = mutableListOf<Violation>()
    val systemEvents = mutableListOf<SystemEvent>()
    val files = mutableListOf<DddFile>()
    val notifications = mutableListOf<Notification>()
    val uploads = mutableListOf<Upload>()
    /** terms section -> language -> (title, content) */
    val terms = mutableMapOf<String, Map<String, Pair<String, String>>>()
    /** subscription plans offered to private users */
    val plans = mutableListOf<Map<String, Any?>>()
    /** payment methods the billing stand-in keeps, as added */
    val paymentMethods = mutableListOf<PaymentMethodRecord>()
    /** nonces the Braintree stand-in issued */
    val nonces = mutableMapOf<String, NonceRecord>()
    /** company id -> its paid plan id in the billing stand-in and the status (subscriptionOf); only tests set one */
    val paidPlans = mutableMapOf<Long, String>()
    /** Braintree authorization fingerprint -> user id */
    val fingerprints = mutableMapOf<String, Long>()

    /** api key -> user id */
    val keys = mutableMapOf<String, Long>()
    /** push token -> user id (null when sent without a known user) */
    val pushTokens = mutableMapOf<String, Long?>()
    /** (driver id, yyyy-MM-dd) -> day type set through wtd-update */
    val dayTypes = mutableMapOf<Pair<Long, String>, String>()
    /** registration confirm hash -> user id */
    val confirmHashes = mutableMapOf<String, Long>()

    // Records of fire-and-forget calls, for tests to inspect.
    val deviceReports = mutableListOf<Map<String, String>>()
    /** error/report queries (with userId) and the data of postErrorToSlack calls */
    val errorReports = mutableListOf<Map<String, String>>()
    val analytics = mutableListOf<Map<String, Any?>>()

    /** bodies the analytics library posted to the tracker endpoints */
    val trackerPosts = mutableListOf<String>()
    val mobileUploads = mutableListOf<Map<String, Any?>>()
    val resetRequests = mutableListOf<String>()
    val cardLogs = mutableListOf<Map<String, Any?>>()

    /** status polls an upload answers "processing" before it is analysed */
    var uploadProcessingPolls = 0
    var defaultPassword = "secret1"
    private var nextId = 100_000L
    fun newId() = ++nextId

    fun user(id: Long) = users.firstOrNull { it.id == id }
    fun userByEmail(email: String) = users.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }
    fun userByKey(key: String?) = key?.let { keys[it] }?.let { user(it) }
    fun company(id: Long) = companies.firstOrNull { it.id == id }
    fun companyOf(u: User) = company(u.companyId) ?: error("user ${u.id} has no company ${u.companyId}")
    /** Subscription type and plan id: "paid" and the plan a test set in paidPlans, else the company's own (a trial); both end at expiresAt. */
    fun subscriptionOf(c: Company) = paidPlans[c.id]?.let { "paid" to it } ?: (c.subscriptionType to c.subscriptionPlanId)
    fun driver(id: Long) = drivers.firstOrNull { it.id == id }
    fun vehicle(id: Long) = vehicles.firstOrNull { it.id == id }
    fun distributor(id: Long) = distributors.firstOrNull { it.id == id }
    fun driversOf(companyId: Long) = drivers.filter { it.companyId == companyId }
    fun vehiclesOf(companyId: Long) = vehicles.filter { it.companyId == companyId }
    fun filesOf(driverId: Long) = files.filter { it.driverId == driverId }
    fun lastDownload(driverId: Long): Long? = filesOf(driverId).maxOfOrNull { it.downloadedAt }

    /** A new api key for the user; earlier keys stay valid until logout. */
    fun issueKey(u: User): String {
        val key = "key-" + u.id + "-" + java.util.UUID.randomUUID().toString().replace("-", "").take(20)
        keys[key] = u.id
        return key
    }

    companion object {
        const val DAY = 86_400L

        /** Seconds since epoch from Instant (not System.currentTimeMillis, which Robolectric may fake). */
        fun now(): Long = java.time.Instant.now().epochSecond
        fun today(): LocalDate = LocalDate.now(ZoneOffset.UTC)
        fun dayStart(d: LocalDate): Long = d.toEpochDay() * DAY
        fun dateOf(seconds: Long): LocalDate = LocalDate.ofEpochDay(Math.floorDiv(seconds, DAY))
        fun sha1(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }

        /**
         * Seed file: the system property backend.seed, else stubs/backend/seed.json under the working directory
         * (the project directory in tests and the start command), else backend/seed.json on the class path.
         */
        fun seedText(): String {
            System.getProperty("backend.seed")?.let { return File(it).readText() }
            val local = File("stubs/backend/seed.json")
            if (local.isFile) return local.readText()
            val res = State::class.java.getResourceAsStream("/backend/seed.json")
                ?: error("backend seed not found: set -Dbackend.seed=PATH or run from the project directory")
            return res.use { it.readBytes().toString(Charsets.UTF_8) }
        }

        fun load(text: String = seedText()): State = Seed(State()).apply(text)
    }
}

/** Reads seed.json into a State. Dates in the seed are relative to today (daysAgo, expiresInDays...). */
private class Seed(val s: State) {
    private val today = State.today()

    @Suppress("UNCHECKED_CAST")
    private fun Any?.obj() = this as Map<String, Any?>
    @Suppress("UNCHECKED_CAST")
    private fun Any?.arr() = (this as? List<Any?>).orEmpty().map { it.obj() }
    private fun Map<String, Any?>.str(k: String) = Json.text(this[k])
    private fun Map<String, Any?>.reqStr(k: String) = str(k) ?: error("seed: missing $k in $this")
    private fun Map<String, Any?>.long(k: String) = Json.long(this[k])
    private fun Map<String, Any?>.reqLong(k: String) = long(k) ?: error("seed: missing $k in $this")
    private fun Map<String, Any?>.bool(k: String, def: Boolean) = Json.bool(this[k]) ?: def
    private fun dateAgo(days: Long) = today.minusDays(days)
    private fun at(d: LocalDate, hhmm: String) = State.dayStart(d) + LocalTime.parse(hhmm).toSecondOfDay()

    fun apply(text: String): State {
        val root = Json.parse(text).obj()
        s.defaultPassword = root.str("password") ?: s.defaultPassword
        s.uploadProcessingPolls = (root.long("uploadProcessingPolls") ?: 0).toInt()
        root["distributors"].arr().forEach {
            s.distributors += Distributor(it.reqLong("id"), it.reqStr("name"), it.str("contactPhone"), it.str("contactEmail"))
        }
        root["companies"].arr().forEach { c ->
            val details = linkedMapOf<String, Any?>()
            for (k in listOf("email", "phone_nr", "country_iso", "language", "invoice_emails", "reg_number", "vat_number", "bank", "account", "address")) {
                details[k] = c.str(k)
            }
            s.companies += Company(
                id = c.reqLong("id"), name = c.reqStr("name"), type = c.reqStr("type"),
                distributorId = c.long("distributorId") ?: 1,
                onboardingState = c.str("onboardingState") ?: "ONBOARDING_NOT_NEEDED",
                subscriptionType = c.str("subscriptionType") ?: "trial",
                subscriptionPlanId = c.str("subscriptionPlanId") ?: "TRIAL",
                expiresAt = State.now() + (c.long("expiresInDays") ?: 14) * State.DAY,
                isTrialStarted = c.bool("isTrialStarted", true),
                pricePerDriver = c.str("pricePerDriver") ?: "0",
                priceType = c.str("priceType") ?: "monthly",
                countryAlphaCode = c.str("countryAlphaCode") ?: "LV",
                countryCode = (c.long("countryCode") ?: 371).toInt(),
                details = details,
                analyticsToken = c.str("analyticsToken"),
            )
        }
        root["users"].arr().forEach { u ->
            @Suppress("UNCHECKED_CAST")
            s.users += User(
                id = u.reqLong("id"), email = u.reqStr("email"), password = u.str("password") ?: s.defaultPassword,
                firstName = u.str("firstName") ?: "", lastName = u.str("lastName") ?: "",
                roles = (u["roles"] as? List<Any?>).orEmpty().map { it.toString() },
                status = u.str("status") ?: "active", companyId = u.reqLong("companyId"), driverId = u.long("driverId") ?: 0,
                language = u.str("language"), timezone = u.str("timezone") ?: "UTC",
                emailConfirmed = u.bool("emailConfirmed", true), phone = u.str("phone"),
                personData = (u["personData"] as? Map<String, Any?>)?.toMutableMap(),
                canVote = u.bool("canVote", false),
                graphConfiguration = linkedMapOf("dayStartTime" to "00:00", "minimumBreakMinutes" to 15L, "minimumRestMinutes" to 60L),
                social = (u["social"] as? Map<String, Any?>).orEmpty().mapValues { it.value.toString() },
                debug = (u.long("debug") ?: 0).toInt(),
            )
        }
        val templates = root["activityTemplates"]?.obj().orEmpty().mapValues { (_, v) ->
            @Suppress("UNCHECKED_CAST")
            (v as List<List<Any?>>).map { Triple(it[0].toString(), it[1].toString(), it[2].toString()) }
        }
        root["drivers"].arr().forEach { d ->
            val driver = Driver(
                id = d.reqLong("id"), companyId = d.reqLong("companyId"), name = d.reqStr("name"), surname = d.str("surname") ?: "",
                cardNumber = d.reqStr("cardNumber"),
                cardValidTo = today.plusDays(d.long("cardValidInDays") ?: 1000).toString(),
                birthDate = d.str("birthDate"),
            )
            s.drivers += driver
            d["activityRange"]?.obj()?.let { r ->
                @Suppress("UNCHECKED_CAST")
                val names = (r["templates"] as List<Any?>).map { it.toString() }
                var i = 0
                for (ago in r.reqLong("toDaysAgo") downTo r.reqLong("fromDaysAgo")) {
                    val date = dateAgo(ago)
                    if (r.bool("weekdaysOnly", true) && date.dayOfWeek.value >= 6) continue
                    addDay(driver.id, date, templates.getValue(names[i++ % names.size]))
                }
            }
            // explicit days replace the range's day of the same date
            d["activity"].arr().forEach { a -> addDay(driver.id, dateAgo(a.reqLong("daysAgo")), templates.getValue(a.reqStr("template"))) }
        }
        root["vehicles"].arr().forEach { v ->
            s.vehicles += Vehicle(
                id = v.reqLong("id"), companyId = v.reqLong("companyId"), regNumber = v.reqStr("regNumber"), vin = v.str("vin") ?: "",
                calibrationExpires = v.long("calibrationInDays")?.let { today.plusDays(it).toString() },
                lastDownload = v.long("lastDownloadDaysAgo")?.let { State.dayStart(dateAgo(it)) + 9 * 3600 },
            )
        }
        root["violations"].arr().forEachIndexed { i, v ->
            val start = at(dateAgo(v.reqLong("daysAgo")), v.reqStr("time"))
            val driverId = v.reqLong("driverId")
            s.violations += Violation(
                hashId = v.str("hashId") ?: State.sha1("$driverId/$start/$i".toByteArray()).take(16),
                driverId = driverId, start = start, end = start + (v.long("durationMinutes") ?: 0) * 60,
                severity = v.str("severity") ?: "minor", code = v.str("code") ?: "",
                minor = v.str("minor") ?: "", major = v.str("major") ?: v.str("minor") ?: "",
                driverComment = v.str("driverComment") ?: "", managerComment = v.str("managerComment") ?: "",
            )
        }
        root["systemEvents"].arr().forEach { e ->
            s.systemEvents += SystemEvent(
                e.reqLong("driverId"), at(dateAgo(e.reqLong("daysAgo")), e.reqStr("time")),
                e.str("type") ?: "event", e.str("minor") ?: "", e.str("major") ?: e.str("minor") ?: "",
            )
        }
        root["files"].arr().forEach { f ->
            val driver = s.driver(f.reqLong("driverId")) ?: error("seed: file for unknown driver $f")
            val downloadedAt = at(dateAgo(f.reqLong("daysAgo")), f.str("time") ?: "18:00")
            val date = State.dateOf(downloadedAt).toString().replace("-", "")
            val content = fakeDdd(driver, downloadedAt)
            s.files += DddFile(
                hash = State.sha1(content), driverId = driver.id,
                fileName = f.str("fileName") ?: "C_${date}_${driver.surname.uppercase()}_${driver.cardNumber}.ddd",
                downloadedAt = downloadedAt, uploadedAt = downloadedAt + 600, content = content,
            )
        }
        root["notifications"].arr().forEach { n ->
            s.notifications += Notification(
                n.reqLong("id"), n.reqLong("userId"), n.reqStr("title"), n.str("message") ?: "",
                minOf(State.now(), at(dateAgo(n.long("daysAgo") ?: 0), n.str("time") ?: "08:00")), n.bool("read", false),
            )
        }
        root["terms"]?.obj().orEmpty().forEach { (section, langs) ->
            s.terms[section] = langs.obj().mapValues { (_, t) -> t.obj().let { it.reqStr("title") to it.reqStr("content") } }
        }
        s.plans += root["plans"].arr()
        return s
    }

    private fun addDay(driverId: Long, date: LocalDate, template: List<Triple<String, String, String>>) {
        val segments = template.map { (state, from, to) ->
            val end = if (to == "24:00") State.dayStart(date) + State.DAY else at(date, to)
            Segment(state, at(date, from), end)
        }
        s.activityDays.removeAll { it.driverId == driverId && it.date == date }
        s.activityDays += ActivityDay(driverId, date, segments)
    }

    companion object {
        /** Bytes standing in for a card download: a header, the card number and the download time. */
        fun fakeDdd(driver: Driver, at: Long): ByteArray =
            ("DDD-STANDIN\u0000CARD=${driver.cardNumber}\u0000NAME=${driver.name}\u0000SURNAME=${driver.surname}\u0000AT=$at\u0000")
                .toByteArray() + ByteArray(64) { (it * 7).toByte() }
    }
}

fun base64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
