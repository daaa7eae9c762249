// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// the endpoints of com.cyvavan.app.api.UserService, LanguageService, AnalyticsService and ContactInfoService, and
// the Cloud Functions callable postErrorToSlack (ErrorReporter) when the functions URL setting points here.
package backend

/**
 * Serves the user-account endpoints from one shared State, and register must bind them to a Router
 * before it dispatches. Handlers that need a signed-in user begin with s.auth(req) and then read
 * or change State: api keys, push tokens, notifications and language. Fire-and-forget calls only
 * append to record lists such as deviceReports, errorReports, analytics, mobileUploads,
 * resetRequests and trackerPosts, which tests inspect. status builds the user status map from the
 * user, their company, its drivers, files, notifications and subscriptionOf. Failures either
 * return fail responses or throw HttpError through badRequest and notFound.
 */
class UserRoutes(private val s: State) {

    fun register(r: Router) {
        r.post("api/v1/user/authorize", ::authorize)
        r.get("api/v1/user/status") { ok(mapOf("data" to status(s.auth(it)))) }
        r.get("api/v1/user/logout", ::logout)
        r.post("api/v1/service/stats/otg", ::deviceReport)
        r.post("api/v1/user/push-token", ::pushToken)
        r.post("api/v1/user/remove-token", ::removeToken)
        r.post("api/v1/service/error/report", ::errorReport)
        r.post("functions/postErrorToSlack", ::callableErrorReport)
        r.post("api/v1/user/reset-password", ::resetPassword)
        r.get("api/v1/user/terms-of-use/{language}/{section}", ::terms)
        r.post("api/v1/user/language", ::language)
        r.get("api/v1/user/notifications", ::notifications)
        r.post("api/v1/user/notifications", ::markNotificationRead)
        r.post("api/v1/analytics", ::analytics)
        r.post("api/v1/stats/mobile-upload", ::mobileUpload)
        r.get("api/v1/distributor/contacts", ::contacts)
        // the analytics library's endpoint, when the app's analytics URL setting points here
        r.post("track") { s.trackerPosts += trackerEvents(it.body); Resp(200, "1", "text/plain") }
    }

    /** The library posts its events as a form field "data" holding base64 JSON. */
    private fun trackerEvents(body: String): String {
        val data = body.split('&').firstOrNull { it.startsWith("data=") }?.removePrefix("data=") ?: return body
        return String(java.util.Base64.getDecoder().decode(java.net.URLDecoder.decode(data, Charsets.UTF_8)))
    }

    /** Body: email (or username) and password. A blocked account still gets a key; its status says "blocked". */
    private fun authorize(req: Req): Resp {
        val email = req.json["email"]?.toString() ?: req.json["username"]?.toString()
        val password = req.json["password"]?.toString()
        if (email.isNullOrBlank() || password.isNullOrEmpty()) return fail(400, "E-mail and password are required")
        val user = s.userByEmail(email)
        if (user == null || user.password.isEmpty() || user.password != password) return fail(401, "Wrong e-mail or password")
        return ok(mapOf("key" to s.issueKey(user), "user" to mapOf("id" to user.id.toString())))
    }

    /** The fields of models/user/UserStatusResponse, computed from the user, their company and its data. */
    fun status(u: User): Map<String, Any?> {
        val company = s.companyOf(u)
        val distributor = s.distributor(company.distributorId)
        val companyDrivers = s.driversOf(company.id)
        val ownDriver = s.driver(u.driverId)
        val visibleDrivers = if (s.isBusinessStaff(u)) companyDrivers else listOfNotNull(ownDriver)
        val filesCount = visibleDrivers.sumOf { s.filesOf(it.id).size }
        val myNotifications = s.notifications.filter { it.userId == u.id }
        val (subscriptionType, planId) = s.subscriptionOf(company)
        return linkedMapOf(
            "status" to u.status,
            "username" to u.username,
            "email" to u.email,
            "companyType" to company.type,
            "expiresAt" to company.expiresAt,
            "pricePerDriver" to company.pricePerDriver,
            "priceType" to company.priceType,
            "driverCount" to companyDrivers.size.toString(),
            "companyName" to company.name,
            "companyId" to company.id,
            "distributorName" to (distributor?.name ?: ""),
            "distributorId" to company.distributorId,
            "countryAlphaCode" to company.countryAlphaCode,
            "countryCode" to company.countryCode,
            "driverId" to u.driverId,
            "filesCount" to filesCount,
            "language" to u.language,
            "roles" to u.roles,
            // drivers may only download their own card; business staff may download any card (empty list = no check)
            "driverCards" to (if (u.has("driver") && ownDriver != null) listOf(mapOf("cardToken" to ownDriver.cardNumber)) else emptyList()),
            "hasData" to (filesCount > 0),
            "notificationCount" to myNotifications.count { !it.read },
            "notificationTimestamp" to (myNotifications.maxOfOrNull { it.timestamp } ?: 0L),
            "vehicleCount" to s.vehiclesOf(company.id).size,
            "subscriptionPlanId" to planId,
            "timezone" to u.timezone,
            "emailConfirmed" to u.emailConfirmed,
            "subscription_type" to subscriptionType,
            "userId" to u.id.toString(),
            "isTrialStarted" to company.isTrialStarted,
            "hasPersonalData" to !u.personData.isNullOrEmpty(),
            "companyOnboardingState" to company.onboardingState,
            "mixpanelProjectToken" to company.analyticsToken,
            "debug" to u.debug,
        )
    }

    private fun logout(req: Req): Resp {
        s.auth(req)
        s.keys.remove(req.param("apiKey"))
        return empty()
    }

    private fun deviceReport(req: Req): Resp {
        s.deviceReports += req.query.mapValues { it.value.firstOrNull() ?: "" }
        return empty()
    }

    /** Body map with "token"; the owner comes from "apiKey" or "userId" in the body or query, if given. */
    private fun pushToken(req: Req): Resp {
        val token = req.value("token") ?: req.value("pushToken") ?: badRequest("token is required")
        val owner = s.userByKey(req.value("apiKey"))?.id ?: req.value("userId")?.toLongOrNull()?.takeIf { s.user(it) != null }
        s.pushTokens[token] = owner
        return ok(mapOf("status" to "success", "token" to token, "userId" to owner?.toString()))
    }

    private fun removeToken(req: Req): Resp {
        val token = req.value("token") ?: req.value("pushToken") ?: badRequest("token is required")
        s.pushTokens.remove(token)
        return empty()
    }

    private fun errorReport(req: Req): Resp {
        val u = s.auth(req)
        s.errorReports += req.query.filterKeys { it != "apiKey" }.mapValues { it.value.firstOrNull() ?: "" } + ("userId" to u.id.toString())
        return empty()
    }

    /** A callable's request `{"data": {platform, app, version, user, error}}`; answers as a callable does: `{"result"}` or `{"error"}`. */
    private fun callableErrorReport(req: Req): Resp {
        val data = req.json["data"] as? Map<*, *>
        if (data?.get("error") == null) {
            return Resp(400, Json.write(mapOf("error" to mapOf("status" to "INVALID_ARGUMENT", "message" to "data.error is required"))))
        }
        s.errorReports += data.entries.associate { it.key.toString() to (Json.text(it.value) ?: "") }
        return ok(mapOf("result" to "ok"))
    }

    private fun resetPassword(req: Req): Resp {
        val email = req.param("email")?.trim().orEmpty()
        if (email.isEmpty()) return fail(400, "E-mail is required")
        val u = s.userByEmail(email) ?: return fail(404, "No account with e-mail $email")
        s.resetRequests += u.email
        return ok(mapOf("status" to "success", "message" to "Password reset instructions were sent to ${u.email}"))
    }

    private fun terms(req: Req): Resp {
        val section = req.path("section").replace('-', '_')
        val texts = s.terms[section] ?: return fail(404, "Unknown document $section")
        val lang = req.path("language").lowercase().take(2).let { if (it in texts) it else "en" }
        val (title, content) = texts[lang] ?: texts.values.first()
        return ok(mapOf("language" to lang, "section" to section, "title" to title, "content" to content))
    }

    private fun language(req: Req): Resp {
        val u = s.auth(req)
        val lang = req.json["language"]?.toString()?.trim().orEmpty()
        if (!Regex("[a-z]{2}([-_][A-Za-z]{2})?").matches(lang)) return fail(400, "Unsupported language '$lang'")
        u.language = lang
        return ok(mapOf("status" to "success", "language" to lang))
    }

    private fun notifications(req: Req): Resp {
        val u = s.auth(req)
        val list = s.notifications.filter { it.userId == u.id }.sortedByDescending { it.timestamp }
        return ok(
            mapOf(
                "data" to list.map {
                    mapOf("id" to it.id, "title" to it.title, "message" to it.message, "timestamp" to it.timestamp, "read" to it.read)
                },
                "unreadCount" to list.count { !it.read },
            )
        )
    }

    private fun markNotificationRead(req: Req): Resp {
        val u = s.auth(req)
        val id = req.param("id")?.toLongOrNull() ?: badRequest("id is required")
        val n = s.notifications.firstOrNull { it.id == id && it.userId == u.id } ?: notFound("Notification $id not found")
        n.read = true
        return empty()
    }

    private fun analytics(req: Req): Resp {
        val u = s.auth(req)
        s.analytics += req.json + ("userId" to u.id.toString())
        return empty()
    }

    private fun mobileUpload(req: Req): Resp {
        val u = s.auth(req)
        s.mobileUploads += req.json + ("userId" to u.id.toString())
        return empty()
    }

    private fun contacts(req: Req): Resp {
        val u = s.auth(req)
        val d = s.distributor(s.companyOf(u).distributorId) ?: notFound("No distributor")
        return ok(mapOf("id" to d.id, "contactPhone" to d.contactPhone, "contactEmail" to d.contactEmail))
    }
}
