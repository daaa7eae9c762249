// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// account endpoints whose Retrofit services are missing from the app (register, confirm, password, profile,
// person data, company details, company payments link, subscriptions, graph configuration, rating, card log).
// Their paths and bodies are this stand-in's choice; the app's missing services must be written to match.
package backend

class AccountRoutes(private val s: State) {

    fun register(r: Router) {
        r.post("api/v1/user/register", ::registerUser)
        r.get("api/v1/user/confirm/{hash}", ::confirmData)
        r.post("api/v1/user/confirm/{hash}", ::setPassword)
        r.post("api/v1/user/change-password", ::changePassword)
        r.post("api/v1/user/delete", ::deleteAccount)
        r.get("api/v1/user/profile") { ok(profile(s.auth(it))) }
        r.post("api/v1/user/profile", ::updateProfile)
        r.get("api/v1/user/person-data") { ok(s.auth(it).personData ?: emptyMap<String, Any?>()) }
        r.post("api/v1/user/person-data", ::updatePersonData)
        r.get("api/v1/company/details") { ok(companyDetails(s.businessCompany(s.auth(it)))) }
        r.post("api/v1/company/details", ::updateCompanyDetails)
        r.get("api/v1/company/payments/auth-url", ::companyPaymentsUrl)
        r.get("api/v1/subscriptions", ::subscriptions)
        r.post("api/v1/subscriptions/trial", ::startTrial)
        r.get("api/v1/user/graph-configuration") { ok(s.auth(it).graphConfiguration) }
        r.post("api/v1/user/graph-configuration", ::updateGraphConfiguration)
        r.get("api/v1/user/rating") { ok(mapOf("canVote" to s.auth(it).canVote)) }
        r.post("api/v1/user/rating", ::vote)
        r.post("api/v1/service/card-log", ::cardLog)
        r.post("api/v1/driver/confirm-download", ::confirmDownload)
    }

    private val emailRegex = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    private fun failed(message: String, errors: Map<String, String> = emptyMap()) =
        ok(mapOf("status" to "failed", "message" to message, "errors" to errors))

    private fun success(vararg extra: Pair<String, Any?>) = ok(linkedMapOf<String, Any?>("status" to "success") + extra)

    /**
     * Body: email, firstName, lastName, kind ("private" | "business"), companyName (business), country (ISO code),
     * language, phone, optional password. The account waits for confirmation; the confirm hash is in the answer
     * (a real backend would e-mail it).
     */
    private fun registerUser(req: Req): Resp {
        val j = req.json
        val email = j["email"]?.toString()?.trim().orEmpty()
        val kind = (j["kind"] ?: j["type"] ?: j["userKind"])?.toString()?.lowercase() ?: "private"
        val first = (j["firstName"] ?: j["name"])?.toString()?.trim().orEmpty()
        val last = (j["lastName"] ?: j["surname"])?.toString()?.trim().orEmpty()
        val errors = linkedMapOf<String, String>()
        if (!emailRegex.matches(email)) errors["email"] = "Enter a valid e-mail"
        else if (s.userByEmail(email) != null) errors["email"] = "This e-mail is already registered"
        if (first.isEmpty()) errors["firstName"] = "Required"
        if (kind !in listOf("private", "business")) errors["kind"] = "Must be private or business"
        if (kind == "business" && j["companyName"]?.toString().isNullOrBlank()) errors["companyName"] = "Required"
        if (errors.isNotEmpty()) return failed("Please correct the marked fields", errors)

        val country = j["country"]?.toString()?.uppercase() ?: "LV"
        val language = j["language"]?.toString() ?: "en"
        val company = Company(
            id = s.newId(), name = if (kind == "business") j["companyName"].toString() else "$first $last".trim(), type = kind,
            distributorId = 1, onboardingState = if (kind == "business") "ONBOARDING_FORCED" else "ONBOARDING_NOT_NEEDED",
            subscriptionType = "trial", subscriptionPlanId = "TRIAL", expiresAt = State.now() + 14 * State.DAY, isTrialStarted = false,
            pricePerDriver = "4.99", priceType = "monthly", countryAlphaCode = country, countryCode = 0,
            details = linkedMapOf("email" to email, "country_iso" to country, "language" to language),
        )
        s.companies += company
        val user = User(
            id = s.newId(), email = email, password = "", firstName = first, lastName = last,
            roles = listOf(if (kind == "business") "admin" else "driver"), status = "active", companyId = company.id, driverId = 0,
            language = language, timezone = "UTC", emailConfirmed = false, phone = j["phone"]?.toString(), personData = null,
            canVote = false, graphConfiguration = linkedMapOf("dayStartTime" to "00:00", "minimumBreakMinutes" to 15L, "minimumRestMinutes" to 60L),
            social = socialLink(j), debug = 0,
        )
        if (kind == "private") {
            val d = Driver(s.newId(), company.id, first, last, "PENDING${user.id}", State.today().plusYears(5).toString(), null)
            s.drivers += d
            user.driverId = d.id
        }
        // a password given now is kept; otherwise it is set on confirmation
        user.password = j["password"]?.toString().orEmpty()
        s.users += user
        val hash = State.sha1("confirm/${user.id}/${user.email}".toByteArray()).take(24)
        s.confirmHashes[hash] = user.id
        return success("message" to "A confirmation e-mail was sent to $email", "userType" to kind, "hash" to hash)
    }

    /** A registration prefilled from a social sign-in (socialService, socialToken) links the account to it. */
    private fun socialLink(j: Map<String, Any?>): Map<String, String> {
        val service = j["socialService"]?.toString() ?: return emptyMap()
        val token = j["socialToken"]?.toString() ?: return emptyMap()
        return mapOf(service to token)
    }

    private fun confirmData(req: Req): Resp {
        val u = s.confirmHashes[req.path("hash")]?.let { s.user(it) }
            ?: return ok(mapOf("data" to null, "message" to "This confirmation link is invalid or was already used"))
        return ok(mapOf("data" to mapOf("name" to u.username, "email" to u.email), "message" to null))
    }

    /** Body: password and passwordConfirm (or confirmPassword). */
    private fun setPassword(req: Req): Resp {
        val hash = req.path("hash")
        val u = s.confirmHashes[hash]?.let { s.user(it) } ?: return failed("This confirmation link is invalid or was already used")
        val p1 = req.json["password"]?.toString().orEmpty()
        val p2 = (req.json["passwordConfirm"] ?: req.json["confirmPassword"] ?: req.json["password2"])?.toString().orEmpty()
        passwordProblem(p1, p2)?.let { return failed(it) }
        u.password = p1
        u.emailConfirmed = true
        s.confirmHashes.remove(hash)
        return success("userType" to s.companyOf(u).type)
    }

    private fun passwordProblem(p1: String, p2: String): String? = when {
        p1.length < 6 -> "The password must have at least 6 characters"
        p1 != p2 -> "The passwords do not match"
        else -> null
    }

    /** Body: oldPassword (or currentPassword), newPassword, newPasswordConfirm (or confirmPassword). */
    private fun changePassword(req: Req): Resp {
        val u = s.auth(req)
        val old = (req.json["oldPassword"] ?: req.json["currentPassword"])?.toString().orEmpty()
        val p1 = req.json["newPassword"]?.toString().orEmpty()
        val p2 = (req.json["newPasswordConfirm"] ?: req.json["confirmPassword"] ?: p1).toString()
        if (old != u.password) return failed("The current password is wrong", mapOf("oldPassword" to "Wrong password"))
        passwordProblem(p1, p2)?.let { return failed(it, mapOf("newPassword" to it)) }
        u.password = p1
        return success()
    }

    /** Removes the user and all their keys; the company's data stays. */
    private fun deleteAccount(req: Req): Resp {
        val u = s.auth(req)
        s.users.remove(u)
        s.keys.values.removeAll { it == u.id }
        s.pushTokens.values.removeAll { it == u.id }
        return success()
    }

    private fun profile(u: User) = linkedMapOf<String, Any?>(
        "firstName" to u.firstName, "lastName" to u.lastName, "email" to u.email, "phone" to u.phone,
        "language" to u.language, "country_iso" to s.companyOf(u).countryAlphaCode,
    )

    /** Body: any of firstName, lastName, email, phone, language. Answers the profile after the change. */
    private fun updateProfile(req: Req): Resp {
        val u = s.auth(req)
        val j = req.json
        val errors = linkedMapOf<String, String>()
        j["email"]?.toString()?.trim()?.let { e ->
            if (!emailRegex.matches(e)) errors["email"] = "Enter a valid e-mail"
            else if (s.userByEmail(e)?.let { it.id != u.id } == true) errors["email"] = "This e-mail is already registered"
        }
        if (j.containsKey("firstName") && j["firstName"]?.toString().isNullOrBlank()) errors["firstName"] = "Required"
        if (errors.isNotEmpty()) return failed("Please correct the marked fields", errors)
        j["firstName"]?.let { u.firstName = it.toString().trim() }
        j["lastName"]?.let { u.lastName = it.toString().trim() }
        j["email"]?.let { u.email = it.toString().trim() }
        if (j.containsKey("phone")) u.phone = j["phone"]?.toString()
        j["language"]?.let { u.language = it.toString() }
        return ok(profile(u))
    }

    /** Body: firstName, lastName, birthDate (yyyy-MM-dd), country, city, address, postCode. */
    private fun updatePersonData(req: Req): Resp {
        val u = s.auth(req)
        val j = req.json
        val errors = listOf("firstName", "lastName", "birthDate", "country").filter { j[it]?.toString().isNullOrBlank() }.associateWith { "Required" }
        if (errors.isNotEmpty()) return failed("Please fill in the required fields", errors)
        if (runCatching { java.time.LocalDate.parse(j["birthDate"].toString()) }.isFailure) return failed("Bad birth date", mapOf("birthDate" to "Use yyyy-MM-dd"))
        u.personData = j.filterKeys { it in listOf("firstName", "lastName", "birthDate", "country", "city", "address", "postCode") }
            .mapValues { it.value?.let(Json::text) }.toMutableMap()
        return success("data" to u.personData)
    }

    /** The app's CompanyDetails: name, email, phone_nr, country_iso, language, invoice_emails, reg_number, vat_number, bank, account, address */
    private fun companyDetails(c: Company): Map<String, Any?> = linkedMapOf<String, Any?>("name" to c.name) + c.details

    private fun updateCompanyDetails(req: Req): Resp {
        val u = s.auth(req)
        val c = s.businessCompany(u)
        if (!u.has("admin")) forbidden("Only an administrator may change company details")
        val j = req.json
        val errors = linkedMapOf<String, String>()
        for (k in listOf("name", "email", "country_iso", "language")) if (j[k]?.toString().isNullOrBlank()) errors[k] = "Required"
        j["email"]?.toString()?.takeIf { it.isNotBlank() && !emailRegex.matches(it) }?.let { errors["email"] = "Enter a valid e-mail" }
        if (errors.isNotEmpty()) return failed("Please correct the marked fields", errors)
        c.name = j["name"].toString()
        for (k in c.details.keys.toList() + listOf("email", "phone_nr", "country_iso", "language", "invoice_emails", "reg_number", "vat_number", "bank", "account", "address")) {
            if (j.containsKey(k)) c.details[k] = j[k]?.let(Json::text)
        }
        return success("errors" to emptyMap<String, String>(), "data" to companyDetails(c))
    }

    /** The company billing portal page (query url, default /settings/payments) with a one-time token. */
    private fun companyPaymentsUrl(req: Req): Resp {
        val u = s.auth(req)
        s.businessCompany(u)
        if (!u.has("admin")) forbidden("Only an administrator may manage payments")
        val path = req.param("url")?.takeIf { it.isNotBlank() } ?: "/settings/payments"
        val token = State.sha1("portal/${u.id}/${State.now()}/${s.newId()}".toByteArray()).take(32)
        return ok(mapOf("url" to "https://portal.example${if (path.startsWith("/")) path else "/$path"}?token=$token", "token" to token))
    }

    private fun subscriptions(req: Req): Resp {
        val c = s.companyOf(s.auth(req))
        val (type, planId) = s.subscriptionOf(c)
        return ok(
            linkedMapOf(
                "data" to s.plans.map { it + ("isCurrent" to (it["id"] == planId)) },
                "currentPlanId" to planId,
                "subscriptionType" to type,
                "isTrialStarted" to c.isTrialStarted,
                "expiresAt" to c.expiresAt,
            )
        )
    }

    /** Starts the 14-day trial of a private account once. */
    private fun startTrial(req: Req): Resp {
        val c = s.companyOf(s.auth(req))
        if (c.type != "private") forbidden("Trials are for private accounts")
        if (c.isTrialStarted) return failed("The trial was already used")
        c.isTrialStarted = true
        c.subscriptionType = "trial"
        c.subscriptionPlanId = "TRIAL"
        c.expiresAt = State.now() + 14 * State.DAY
        return success("expiresAt" to c.expiresAt)
    }

    /** Body: dayStartTime ("HH:mm"), minimumBreakMinutes, minimumRestMinutes (any subset). */
    private fun updateGraphConfiguration(req: Req): Resp {
        val u = s.auth(req)
        val j = req.json
        j["dayStartTime"]?.toString()?.let {
            if (!Regex("([01]\\d|2[0-3]):[0-5]\\d").matches(it)) return failed("Bad time", mapOf("dayStartTime" to "Use HH:mm"))
            u.graphConfiguration["dayStartTime"] = it
        }
        for (k in listOf("minimumBreakMinutes", "minimumRestMinutes")) {
            if (!j.containsKey(k)) continue
            val v = Json.long(j[k])?.takeIf { it in 0..1440 } ?: return failed("Bad minutes", mapOf(k to "0..1440"))
            u.graphConfiguration[k] = v
        }
        return ok(u.graphConfiguration)
    }

    /** Query vote=true (rated) or false (later): either way the prompt is not offered again. */
    private fun vote(req: Req): Resp {
        val u = s.auth(req)
        u.canVote = false
        return ok(mapOf("canVote" to false, "voted" to (req.value("vote") == "true")))
    }

    private fun cardLog(req: Req): Resp {
        val u = s.auth(req)
        s.cardLogs += req.json + ("userId" to u.id.toString())
        return empty()
    }

    /** Query cardNumber: the card must be one the user may download (own card, or any for business staff). */
    private fun confirmDownload(req: Req): Resp {
        val u = s.auth(req)
        val card = req.value("cardNumber") ?: badRequest("cardNumber is required")
        val d = s.drivers.firstOrNull { it.cardNumber == card } ?: notFound("Unknown card $card")
        s.driverFor(u, d.id)
        return success("driverId" to d.id, "lastDownload" to s.lastDownload(d.id))
    }
}
