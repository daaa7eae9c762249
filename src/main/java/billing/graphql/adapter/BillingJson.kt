/*
 * Shared helpers of the billing adapters. MapAdapter reads a response through AnyAdapter into a
 * plain map, and small typed getters pull text, booleans, numbers and timestamps from it, giving
 * null for missing or odd values. Builders turn fragment maps into SubscriptionPlan and
 * FragmentedPaymentData, and the matching *Map functions rebuild those maps for writing, so read
 * and write keep one shape. Only required and a payment method without an id throw.
 */
package billing.graphql.adapter

import app.account.CompanyOnboardingState
import app.account.SubscriptionPlanType
import billing.graphql.fragment.FragmentedPaymentData
import billing.graphql.fragment.SubscriptionPlan
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.AnyAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A response "data" object read as a map and turned into the operation's Data by [read]; toJson
 * writes back the map that [write] makes of it.
 */
internal class MapAdapter<T>(
    private val read: (Map<String, Any?>) -> T,
    private val write: (T) -> Map<String, Any?>,
) : Adapter<T> {
    /**
     * A data value that is not an object reads as an empty map, so read sees every field as absent
     * instead of failing here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
        read(obj(AnyAdapter.fromJson(reader, customScalarAdapters)) ?: emptyMap())

    /**
     * Timestamps go out as the second counts they were read into, not as ISO text.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) =
        AnyAdapter.toJson(writer, customScalarAdapters, write(value))
}

/**
 * The cast is unchecked, so keys are taken to be strings, as JSON object keys are. Any non-map
 * value gives null.
 */
@Suppress("UNCHECKED_CAST")
internal fun obj(value: Any?): Map<String, Any?>? = value as? Map<String, Any?>

internal fun list(value: Any?): List<Any?>? = value as? List<Any?>

internal fun Map<String, Any?>.obj(name: String): Map<String, Any?>? = obj(this[name])

/**
 * Any value is turned into text: the number 12 gives "12".
 */
internal fun Map<String, Any?>.string(name: String): String? = this[name]?.toString()

/**
 * Only real booleans and the exact texts "true" and "false" count; "1", "yes" or "TRUE" give null.
 */
internal fun Map<String, Any?>.bool(name: String): Boolean? = when (val v = this[name]) {
    is Boolean -> v
    is String -> v.toBooleanStrictOrNull()
    else -> null
}

/**
 * Numbers are truncated, so 3.9 gives 3. Text goes through Double first, so "3.9" also gives 3 and
 * "1e3" gives 1000. Unparseable text gives null.
 */
internal fun Map<String, Any?>.long(name: String): Long? = when (val v = this[name]) {
    is Number -> v.toLong()
    null -> null
    else -> v.toString().toDoubleOrNull()?.toLong()
}

/**
 * toInt keeps the low 32 bits, so a long outside the Int range wraps.
 */
internal fun Map<String, Any?>.int(name: String): Int? = long(name)?.toInt()

/** A DateTime field as seconds since the epoch: a number, or ISO-8601 text in UTC. */
internal fun Map<String, Any?>.seconds(name: String): Long? = long(name) ?: string(name)?.let { text ->
    runCatching {
        // SimpleDateFormat is not thread-safe, so a new one is made per call. The pattern is read
        // in UTC.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The fraction and a trailing Z are cut off before parsing, so ".250Z" and "Z" endings
        // both parse, and the milliseconds are divided down to seconds. Any parse failure becomes
        // null through runCatching.
        format.parse(text.substringBefore('.').removeSuffix("Z"))!!.time / 1000
    }.getOrNull()
}

/**
 * A missing __typename falls back to the caller's default, such as "SubscriptionPlan" or
 * "Company".
 */
internal fun Map<String, Any?>.typename(default: String) = string("__typename") ?: default

/** Absent or null object fields of a non-null response field are a malformed response. */
internal fun Map<String, Any?>.required(name: String): Map<String, Any?> =
    obj(name) ?: throw IllegalStateException("Missing field $name in the billing response")

/**
 * Prices and currency stay text as received. expires takes either seconds or ISO text through
 * seconds().
 */
internal fun subscriptionPlan(m: Map<String, Any?>) = SubscriptionPlan(
    type = m.string("type")?.let { SubscriptionPlanType.fromRawValue(it) },
    base = m.string("base"),
    total = m.string("total"),
    currency = m.string("currency"),
    expires = m.seconds("expires"),
    months = m.int("months"),
)

/**
 * linkedMapOf keeps the fragment's field order when writing.
 */
internal fun subscriptionPlanMap(p: SubscriptionPlan): Map<String, Any?> = linkedMapOf(
    "type" to p.type?.rawValue, "base" to p.base, "total" to p.total,
    "currency" to p.currency, "expires" to p.expires, "months" to p.months,
)

internal fun fragmentedPaymentData(m: Map<String, Any?>): FragmentedPaymentData {
    // The current and pending plans share this helper; a missing plan field gives null.
    fun plan(name: String) = m.obj(name)?.let {
        FragmentedPaymentData.Plan(it.typename("SubscriptionPlan"), subscriptionPlan(it))
    }
    return FragmentedPaymentData(
        subscriptionPlan = plan("subscriptionPlan"),
        pendingSubscriptionPlan = plan("pendingSubscriptionPlan"),
        subscriptionInfo = m.obj("subscriptionInfo")?.let {
            FragmentedPaymentData.SubscriptionInfo(
                isOnTrial = it.bool("isOnTrial"),
                isTrialExpired = it.bool("isTrialExpired"),
                trialExpiresAt = it.seconds("trialExpiresAt"),
                isSubscriptionExpired = it.bool("isSubscriptionExpired"),
                subscriptionExpiresAt = it.seconds("subscriptionExpiresAt"),
            )
        },
        paymentMethods = list(m["paymentMethods"])?.map { item ->
            obj(item)?.let {
                // id is the one field a payment method must have. Without it,
                // IllegalStateException fails the whole response, while every other missing field
                // just reads as null.
                FragmentedPaymentData.PaymentMethodData(
                    id = it.string("id") ?: throw IllegalStateException("Payment method without id"),
                    type = it.string("type"),
                    details = it.string("details"),
                    isExpired = it.bool("isExpired"),
                    expiresAt = it.string("expiresAt"),
                    active = it.bool("active"),
                )
            }
        },
    )
}

internal fun fragmentedPaymentDataMap(d: FragmentedPaymentData): Map<String, Any?> {
    // The plan is written as __typename followed by the plan's fields in one flat map, mirroring
    // plan() in fragmentedPaymentData.
    fun plan(p: FragmentedPaymentData.Plan?) = p?.let { mapOf("__typename" to it.__typename) + subscriptionPlanMap(it.plan) }
    return linkedMapOf(
        "subscriptionPlan" to plan(d.subscriptionPlan),
        "pendingSubscriptionPlan" to plan(d.pendingSubscriptionPlan),
        "subscriptionInfo" to d.subscriptionInfo?.let {
            linkedMapOf(
                "isOnTrial" to it.isOnTrial, "isTrialExpired" to it.isTrialExpired, "trialExpiresAt" to it.trialExpiresAt,
                "isSubscriptionExpired" to it.isSubscriptionExpired, "subscriptionExpiresAt" to it.subscriptionExpiresAt,
            )
        },
        "paymentMethods" to d.paymentMethods?.map { p ->
            p?.let {
                linkedMapOf(
                    "id" to it.id, "type" to it.type, "details" to it.details,
                    "isExpired" to it.isExpired, "expiresAt" to it.expiresAt, "active" to it.active,
                )
            }
        },
    )
}

/** A "company { __typename ...FragmentedPaymentData }" field. */
internal fun <C> company(m: Map<String, Any?>?, make: (String, FragmentedPaymentData) -> C): C? =
    m?.obj("company")?.let { make(it.typename("Company"), fragmentedPaymentData(it)) }

/**
 * __typename comes first, then the fragment fields, all flattened into one map as the spread
 * appears in the response.
 */
internal fun companyMap(typename: String, data: FragmentedPaymentData): Map<String, Any?> =
    mapOf("__typename" to typename) + fragmentedPaymentDataMap(data)

/**
 * A null raw state stays null without calling fromRawValue.
 */
internal fun onboardingState(raw: String?) = raw?.let { CompanyOnboardingState.fromRawValue(it) }
