// Stand-in for the billing services, for tests and the start command: Braintree's client API (configuration, card
// tokenization, 3-D Secure lookup, which passes without a challenge) and the billing GraphQL operations. Payment methods
// are kept as added; no plan is paid here (changePlan always fails) unless a test sets one in State.paidPlans.
package backend

import java.time.Instant
import java.time.YearMonth
import java.time.ZoneOffset
import java.util.Base64

class BillingRoutes(private val s: State) {

    fun register(r: Router) {
        r.get("braintree/configuration", ::configuration)
        r.post("braintree/v1/payment_methods/credit_cards", ::tokenize)
        r.post("braintree/v1/payment_methods/{nonce}/three_d_secure/lookup", ::lookup)
    }

    /** The billing GraphQL root fields; host is the Host header the app called. */
    fun resolve(field: String, vars: Map<String, Any?>, u: User, host: String?): Any? = when (field) {
        "paymentSettings" -> mapOf("__typename" to "PaymentSettings", "company" to company(u))
        "subscriptions" -> s.plans.map { plan(it, null) }
        "braintreeToken" -> {
            val fingerprint = State.sha1("bt/${u.id}/${s.newId()}".toByteArray())
            s.fingerprints[fingerprint] = u.id
            val json = Json.write(mapOf("configUrl" to "http://$host/braintree/configuration", "authorizationFingerprint" to fingerprint))
            Base64.getEncoder().encodeToString(json.toByteArray())
        }
        "braintreeUserData" -> u.personData.orEmpty().let { p ->
            mapOf(
                "email" to u.email, "givenName" to u.firstName, "surname" to u.lastName, "phoneNumber" to u.phone,
                "streetAddress" to p["address"], "extendedAddress" to null, "locality" to p["city"], "postalCode" to p["postCode"],
                "countryCodeAlpha2" to p["country"],
            )
        }
        "paymentMethodNonce" -> method(u, vars["input"] ?: vars["token"]).let { m ->
            newNonce(NonceRecord(m.type, m.details.takeLast(4), m.expiresAt, m.id))
        }
        "addPaymentMethod" -> {
            @Suppress("UNCHECKED_CAST")
            val input = vars["input"] as? Map<String, Any?> ?: throw HttpError(400, "input is required")
            val card = s.nonces[input["nonce"]]?.takeIf { !it.consumed && it.methodId == null } ?: throw HttpError(422, "Unknown payment method nonce")
            card.consumed = true
            val methods = s.paymentMethods.filter { it.companyId == u.companyId }
            s.paymentMethods += PaymentMethodRecord("pm${s.newId()}", u.companyId, card.cardType, "**** ${card.lastFour}", card.expiresAt, methods.none { it.active })
            changed(u)
        }
        "changeDefaultPaymentMethod" -> {
            val m = method(u, vars["id"])
            if (m.type != "PayPal") {
                val nonce = s.nonces[vars["paymentMethodNonce"]]
                if (nonce == null || nonce.consumed || !nonce.verified || nonce.methodId != m.id) throw HttpError(422, "3-D Secure verification is required")
                nonce.consumed = true
            }
            s.paymentMethods.filter { it.companyId == u.companyId }.forEach { it.active = it === m }
            changed(u)
        }
        "disablePaymentMethod" -> {
            method(u, vars["id"]).active = false
            changed(u)
        }
        "removePaymentMethod" -> {
            s.paymentMethods.remove(method(u, vars["id"]))
            changed(u)
        }
        else -> throw HttpError(402, "Payments are not available on this server")
    }

    private fun changed(u: User) = mapOf("company" to company(u))

    private fun method(u: User, id: Any?): PaymentMethodRecord =
        s.paymentMethods.firstOrNull { it.id == id && it.companyId == u.companyId } ?: throw HttpError(404, "Payment method $id not found")

    /** FragmentedPaymentData of the user's company: no plan unless a test set one in paidPlans; the kept methods. */
    private fun company(u: User): Map<String, Any?> {
        val c = s.companyOf(u)
        val expired = c.expiresAt <= State.now()
        val trial = s.subscriptionOf(c).first == "trial"
        val expires = Instant.ofEpochSecond(c.expiresAt).toString()
        return linkedMapOf(
            "__typename" to "Company",
            "subscriptionPlan" to s.paidPlans[c.id]?.let { id -> plan(s.plans.first { it["id"] == id }, c.expiresAt) },
            "pendingSubscriptionPlan" to null,
            "subscriptionInfo" to linkedMapOf(
                "isOnTrial" to (trial && !expired),
                "isTrialExpired" to (trial && expired),
                "trialExpiresAt" to if (trial) expires else null,
                "isSubscriptionExpired" to expired,
                "subscriptionExpiresAt" to if (trial) null else expires,
            ),
            "paymentMethods" to s.paymentMethods.filter { it.companyId == c.id }.map {
                linkedMapOf(
                    "id" to it.id, "type" to it.type, "details" to it.details, "isExpired" to (expiry(it.expiresAt) < YearMonth.now(ZoneOffset.UTC)),
                    "expiresAt" to it.expiresAt, "active" to it.active,
                )
            },
        )
    }

    /** A seeded plan as a SubscriptionPlan. */
    private fun plan(p: Map<String, Any?>, expires: Long?) = linkedMapOf(
        "__typename" to "SubscriptionPlan", "type" to p["id"], "base" to p["price"], "total" to p["price"], "currency" to p["currency"],
        "expires" to expires, "months" to p["months"],
    )

    private fun configuration(req: Req): Resp {
        owner(req)
        // Every answer here is the same fixed configuration: a development environment, one
        // merchant id, a constant string in place of the signed Cardinal JWT, and three card
        // types. Braintree answers with the merchant's own settings.
        return ok(
            mapOf(
                "clientApiUrl" to "http://${req.headers["host"]}/braintree", "environment" to "development", "merchantId" to "standin",
                "challenges" to listOf("cvv"), "threeDSecureEnabled" to true, "cardinalAuthenticationJWT" to "standin-3ds-jwt",
                "creditCards" to mapOf("supportedCardTypes" to listOf("Visa", "MasterCard", "American Express")),
            ),
        )
    }

    /** Checks the card (Luhn number, a month not yet past, 3-4 digit CVV) and answers a one-use nonce for it. */
    private fun tokenize(req: Req): Resp {
        owner(req)
        val card = req.json["creditCard"] as? Map<*, *> ?: return invalid("creditCard is required")
        val number = card["number"]?.toString().orEmpty()
        val month = card["expirationMonth"]?.toString()?.toIntOrNull()
        val year = card["expirationYear"]?.toString()?.toIntOrNull()?.let { if (it < 100) 2000 + it else it }
        val cvv = card["cvv"]?.toString().orEmpty()
        if (number.length !in 12..19 || !number.all(Char::isDigit) || !luhn(number)) return invalid("Credit card number is invalid")
        if (month == null || month !in 1..12 || year == null || YearMonth.of(year, month) < YearMonth.now(ZoneOffset.UTC)) return invalid("Expiration date is invalid")
        if (cvv.length !in 3..4 || !cvv.all(Char::isDigit)) return invalid("CVV is invalid")
        val record = NonceRecord(cardType(number), number.takeLast(4), "%02d/%d".format(month, year), null)
        return ok(mapOf("creditCards" to listOf(nonceJson(newNonce(record), record))))
    }

    /** A 3-D Secure lookup: no challenge is asked; the answer carries a new, verified nonce. */
    private fun lookup(req: Req): Resp {
        owner(req)
        val old = s.nonces[req.path("nonce")]?.takeIf { !it.consumed } ?: return invalid("Unknown payment method nonce")
        old.consumed = true
        // The new nonce is always marked verified, so nonceJson reports the liability shift as
        // both shifted and possible for every card. Braintree decides both from the issuer's
        // answer and can report neither.
        val record = NonceRecord(old.cardType, old.lastFour, old.expiresAt, old.methodId, verified = true)
        val nonce = newNonce(record)
        return ok(
            mapOf(
                "paymentMethod" to nonceJson(nonce, record),
                "lookup" to mapOf("acsUrl" to null, "md" to "", "termUrl" to "", "pareq" to "", "threeDSecureVersion" to "2.2.0", "transactionId" to nonce),
            ),
        )
    }

    private fun owner(req: Req): User =
        s.fingerprints[req.param("authorizationFingerprint") ?: req.json["authorizationFingerprint"]]?.let { s.user(it) }
            ?: throw HttpError(401, "Invalid authorization fingerprint")

    private fun invalid(message: String) = Resp(422, Json.write(mapOf("error" to mapOf("message" to message))))

    private fun newNonce(record: NonceRecord): String {
        val nonce = "nonce-" + java.util.UUID.randomUUID()
        s.nonces[nonce] = record
        return nonce
    }

    private fun nonceJson(nonce: String, r: NonceRecord) = mapOf(
        "nonce" to nonce, "type" to "CreditCard", "description" to "ending in ${r.lastFour.takeLast(2)}", "default" to false,
        "details" to mapOf("cardType" to r.cardType, "lastTwo" to r.lastFour.takeLast(2), "lastFour" to r.lastFour),
        "threeDSecureInfo" to mapOf("liabilityShifted" to r.verified, "liabilityShiftPossible" to r.verified),
    )

    private fun expiry(mmYyyy: String) = YearMonth.of(mmYyyy.substringAfter('/').toInt(), mmYyyy.substringBefore('/').toInt())

    private fun luhn(number: String) = number.reversed().mapIndexed { i, c ->
        val d = (c - '0') * (if (i % 2 == 1) 2 else 1)
        if (d > 9) d - 9 else d
    }.sum() % 10 == 0

    /**
     * Only Visa, MasterCard and American Express prefixes are recognised here, and any other
     * number comes out as Unknown. Braintree also detects other brands, such as Discover or JCB.
     */
    private fun cardType(number: String) = when {
        number.startsWith("4") -> "Visa"
        number.take(2).toInt() in 51..55 || number.take(4).toInt() in 2221..2720 -> "MasterCard"
        number.startsWith("34") || number.startsWith("37") -> "American Express"
        else -> "Unknown"
    }
}
