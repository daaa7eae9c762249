// Stand-in for the app's REST backend (https://backend.example/), for tests and the start command:
// POST graphql, answering by the root fields of the operation: link authentication, onboarding, social sign-in,
// and the billing operations (handed on to BillingRoutes).
package backend


class GraphqlRoutes(private val s: State, private val billing: BillingRoutes) {

    fun register(r: Router) {
        r.post("graphql", ::graphql)
    }

    private class Field(val key: String, val name: String)

    private fun graphql(req: Req): Resp {
        val query = req.json["query"]?.toString() ?: return ok(mapOf("data" to null, "errors" to listOf(mapOf("message" to "query is required"))))
        @Suppress("UNCHECKED_CAST")
        val vars = (req.json["variables"] as? Map<String, Any?>).orEmpty()
        val user = s.userByKey(req.headers["apikey"] ?: req.param("apiKey"))
        val data = linkedMapOf<String, Any?>()
        val errors = mutableListOf<Map<String, Any?>>()
        for (f in rootFields(query)) {
            try {
                data[f.key] = resolve(f.name, vars, user, req.headers["host"])
            } catch (e: HttpError) {
                data[f.key] = null
                errors += mapOf("message" to (e.message ?: "Error"), "path" to listOf(f.key), "extensions" to mapOf("code" to e.code))
            }
        }
        val out = linkedMapOf<String, Any?>("data" to if (data.values.all { it == null } && errors.isNotEmpty()) null else data)
        if (errors.isNotEmpty()) out["errors"] = errors
        return ok(out)
    }

    private fun needUser(u: User?): User = u ?: throw HttpError(401, "Unauthorized: unknown apiKey")

    private fun resolve(field: String, vars: Map<String, Any?>, user: User?, host: String?): Any? = when (field) {
        "authenticateURL", "authenticateUrl" -> authenticateUrl(vars, needUser(user))
        "companyGenerateDemoData" -> generateDemoData(needUser(user))
        "authenticatedUser" -> needUser(user).let { u ->
            val c = s.companyOf(u)
            mapOf(
                "__typename" to "User", "id" to u.id.toString(), "email" to u.email, "name" to u.username,
                "company" to mapOf("__typename" to "Company", "id" to c.id.toString(), "name" to c.name, "onboardingState" to c.onboardingState),
            )
        }
        "socialSignIn", "signInWithSocial", "signIn", "session" -> socialSignIn(vars)
        "paymentSettings", "subscriptions", "braintreeToken", "braintreeUserData", "paymentMethodNonce", "addPaymentMethod",
        "changeDefaultPaymentMethod", "disablePaymentMethod", "removePaymentMethod", "changePlan" -> billing.resolve(field, vars, needUser(user), host)
        else -> throw HttpError(400, "Unknown field $field")
    }

    /** The URL given in the variables with a link token of the user appended. */
    private fun authenticateUrl(vars: Map<String, Any?>, u: User): String {
        val url = (vars["url"] ?: vars["link"] ?: vars["input"])?.toString() ?: firstString(vars) ?: throw HttpError(400, "url is required")
        val token = State.sha1("link/${u.id}/$url/${s.newId()}".toByteArray()).take(32)
        return url + (if ('?' in url) "&" else "?") + "token=" + token
    }

    /**
     * Gives a business company two demo drivers with activities, violations and a file each, and one vehicle, and moves
     * its onboarding to ONBOARDING_DEMO_DATA.
     */
    private fun generateDemoData(u: User): Boolean {
        val c = s.companyOf(u)
        if (c.type != "business" || !u.has("admin")) throw HttpError(403, "Only a business administrator may generate demo data")
        if (c.onboardingState == "ONBOARDING_DEMO_DATA") return true
        val today = State.today()
        listOf("Demo" to "Driver One", "Demo" to "Driver Two").forEachIndexed { i, (name, surname) ->
            val d = Driver(s.newId(), c.id, name, surname, "DEMO${c.id}${i + 1}".padEnd(16, '0'), today.plusDays(30L + 200 * i).toString(), null)
            s.drivers += d
            for (ago in 1L..14L) {
                val date = today.minusDays(ago)
                if (date.dayOfWeek.value >= 6) continue
                val t0 = State.dayStart(date)
                val driveEnd = if (ago % 4 == 0L) 10 * 3600L + 1800 else 10 * 3600L
                s.activityDays += ActivityDay(
                    d.id, date,
                    listOf(
                        Segment("rest", t0, t0 + 6 * 3600), Segment("work", t0 + 6 * 3600, t0 + 6 * 3600 + 1800),
                        Segment("drive", t0 + 6 * 3600 + 1800, t0 + driveEnd), Segment("rest", t0 + driveEnd, t0 + driveEnd + 2700),
                        Segment("drive", t0 + driveEnd + 2700, t0 + 14 * 3600), Segment("work", t0 + 14 * 3600, t0 + 15 * 3600),
                        Segment("rest", t0 + 15 * 3600, t0 + State.DAY),
                    ),
                )
                if (ago % 4 == 0L) s.violations += Violation(
                    State.sha1("demo/${d.id}/$ago".toByteArray()).take(16), d.id, t0 + 10 * 3600, t0 + driveEnd, "serious",
                    "DRIVING_WITHOUT_BREAK", "Driving without a break over 4.5 h", "Continuous driving over 4 h 30 min without a 45 min break", "", "",
                )
            }
            val at = State.dayStart(today.minusDays(3L + 20 * i)) + 17 * 3600
            val content = ("DDD-STANDIN\u0000CARD=${d.cardNumber}\u0000DEMO\u0000AT=$at\u0000").toByteArray()
            s.files += DddFile(State.sha1(content), d.id, "C_DEMO_${d.cardNumber}.ddd", at, at + 600, content)
        }
        s.vehicles += Vehicle(s.newId(), c.id, "DEMO-001", "DEMOVIN0000000001", today.plusDays(90).toString(), State.now() - 40 * State.DAY)
        c.onboardingState = "ONBOARDING_DEMO_DATA"
        return true
    }

    /** Input (the variable "input" or "data", else the first object variable): service, token, code, jwt. */
    private fun socialSignIn(vars: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val input = (vars["input"] ?: vars["data"] ?: vars.values.firstOrNull { it is Map<*, *> }) as? Map<String, Any?> ?: vars
        val service = input["service"]?.toString() ?: throw HttpError(400, "service is required")
        val secrets = listOf("token", "code", "jwt").mapNotNull { input[it]?.toString() }
        if (secrets.isEmpty()) throw HttpError(400, "token, code or jwt is required")
        val user = s.users.firstOrNull { u -> u.social[service]?.let { it in secrets } == true }
            ?: return mapOf("__typename" to "SignInResult", "credentials" to null, "message" to Json.write(registerData(service, secrets.first())))
        return mapOf(
            "__typename" to "SignInResult",
            "credentials" to mapOf("__typename" to "Credentials", "apiKey" to s.issueKey(user), "userId" to user.id.toString()),
            "message" to null,
        )
    }

    /**
     * What the app needs to register an unknown social user: the service and its secret (the new account is linked to
     * them), plus the name and e-mail a Google ID token (a JWT) carries. The app hands this on as "register_data".
     */
    private fun registerData(service: String, secret: String): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val claims = secret.split('.').takeIf { it.size == 3 }
            ?.let { runCatching { Json.parse(String(java.util.Base64.getUrlDecoder().decode(it[1]))) }.getOrNull() } as? Map<String, Any?>
        return linkedMapOf(
            "service" to service, "token" to secret,
            "firstName" to claims?.get("given_name"), "lastName" to claims?.get("family_name"), "email" to claims?.get("email"),
        )
    }

    private fun firstString(vars: Map<String, Any?>): String? = vars.values.firstOrNull { it is String } as String?

    /** Root fields (response key and field name) of the first operation in the document; fragments are ignored. */
    private fun rootFields(doc: String): List<Field> {
        val text = doc.replace(Regex("#[^\n]*"), "")
        val open = text.indexOf('{').takeIf { it >= 0 } ?: return emptyList()
        val out = mutableListOf<Field>()
        var depth = 1
        var parens = 0
        var i = open + 1
        var pendingAlias: String? = null
        while (i < text.length && depth > 0) {
            val ch = text[i]
            when {
                ch == '(' -> parens++
                ch == ')' -> parens--
                parens > 0 -> {}
                ch == '{' -> depth++
                ch == '}' -> depth--
                depth == 1 && (ch.isLetter() || ch == '_') -> {
                    val start = i
                    while (i + 1 < text.length && (text[i + 1].isLetterOrDigit() || text[i + 1] == '_')) i++
                    val word = text.substring(start, i + 1)
                    var j = i + 1
                    while (j < text.length && text[j].isWhitespace()) j++
                    if (j < text.length && text[j] == ':') {
                        pendingAlias = word
                        i = j
                    } else if (word != "__typename") {
                        out += Field(pendingAlias ?: word, word)
                        pendingAlias = null
                    }
                }
            }
            i++
        }
        return out
    }
}
