/*
 * Keeps the signed-in user's account state in a private SharedPreferences file and reads it back
 * as typed values. saveUserStatus is the main write path: it copies a status response into one
 * batched edit, derives flags such as driver, kiosk, expiry and new notifications, then writes
 * role, account type and a few other fields through separate setters and starts an analytics
 * session. Getters turn stored strings back into the Role and AccountType enums, with UNKNOWN for
 * anything else, and supply defaults for missing keys. Generic get and set methods give access by
 * key, and resetPreservingLanguage wipes all keys but the language.
 */
package user.prefs

import android.content.Context
import android.text.TextUtils
import androidx.core.content.edit
import app.time.DependencyContainer
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.lokalise.sdk.Lokalise
import com.cyvavan.app.AnalyticsManager
import com.cyvavan.app.App
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.models.user.UserStatusResponse
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Every instance opens the same file named by NAME, so separate instances read and write the same
 * data.
 */
class UserPreferences(application: App) {
    private val prefs = application.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    init {
        // Runs on each construction, so a stored subscription plan id does not outlive the
        // creation of this object; no other method here uses that key.
        clearSubscriptionPlan()
    }

    fun setRegistrationFormDriver(value: Boolean) =
        prefs.edit().putBoolean(KEY_REGISTRATION_FORM_DRIVER, value).apply()

    /**
     * Reads true when the flag was never set.
     */
    fun isRegistrationFormDriver() =
        prefs.getBoolean(KEY_REGISTRATION_FORM_DRIVER, true)

    fun saveUserStatus(response: UserStatusResponse) {
        // Set before the preferences are written; a null id is reported as "No user ID".
        Firebase.crashlytics.setCustomKey("user_id", response.userId ?: "No user ID")
        // The puts in this block share one editor and are applied together when the block ends.
        // getLong inside it is this class's method, so it reads the stored value, not a put made
        // earlier in the block.
        prefs.edit {
            putString(KEY_USERNAME, response.username)
            putString(KEY_COMPANY_TYPE, response.companyType)
            putLong(KEY_EXPIRES_AT, response.expiresAt)
            putString(KEY_PRICE_PER_DRIVER, response.pricePerDriver)
            putString(KEY_PRICE_TYPE, response.priceType)
            putString(KEY_DRIVER_COUNT, response.driverCount)
            putString(KEY_COMPANY_NAME, response.companyName)
            putLong(KEY_COMPANY_ID, response.companyId)
            putLong(KEY_DRIVER_ID, response.driverId)
            putString(KEY_DISTRIBUTOR_NAME, response.distributorName)
            putLong(KEY_DISTRIBUTOR_ID, response.distributorId)
            // The locale switch happens at once, before the edit is applied. A null language
            // leaves the locale alone, but the putString below still stores null, which removes
            // the key. getLanguage then falls back to the device language.
            response.language?.let { Lokalise.setLocale(it); DependencyContainer.ProfileDetailsDependencies.onLocaleChanged() }
            putString(KEY_USER_LANGUAGE, response.language)
            putString(KEY_COUNTRY_ALPHA_CODE, response.countryAlphaCode)
            putInt(KEY_COUNTRY_CODE, response.countryCode)
            putInt(KEY_FILES_COUNT, response.filesCount)
            // Card tokens are joined with commas, and a null list stores an empty string; tokens A
            // and B give "A,B", which getDriverCardNumberList splits back.
            putString(KEY_DRIVER_CARD_NUMBER, response.driverCards?.joinToString(",") { it.cardToken }.orEmpty())
            putBoolean(KEY_HAS_DATA, response.hasData)
            // Only a count above zero sets the flag, so zero or a negative count stores false.
            putBoolean(KEY_HAS_NOTIFICATIONS, response.notificationCount > 0)
            // New means the response timestamp is strictly later than the one kept by
            // setLastNotification, or 0 if none is kept. Example: saved 500 with response 500
            // gives false, and response 501 gives true.
            putBoolean(
                KEY_HAS_NEW_NOTIFICATIONS,
                response.notificationTimestamp > getLong(KEY_LAST_NOTIFICATION, 0)
            )
            putInt(KEY_VEHICLES_COUNT, response.vehicleCount)
            putString(KEY_TIMEZONE, response.timezone)
            putBoolean(
                KEY_HAS_NEW_NOTIFICATIONS,
                response.notificationTimestamp > getLong(KEY_LAST_NOTIFICATION, 0)
            )
            // User role (driver / company).
            if (response.roles?.contains("driver") == true) {
                putBoolean(KEY_IS_DRIVER, true)
            } else {
                putBoolean(KEY_IS_DRIVER, false)
            }
            // Reset first so that a response without a kiosk role clears an earlier true; any
            // "kiosk" entry then sets it.
            putBoolean(KEY_IS_KIOSK, false)
            response.roles?.filter { it == "kiosk" }?.forEach {
                putBoolean(
                    KEY_IS_KIOSK,
                    true
                )
            }
            // Judged from the expiry in this response; the putLong above is not yet readable.
            putBoolean(KEY_IS_SUBSCRIPTION_EXPIRED, isExpiredByClock(response.expiresAt))
            // A missing debug value is stored as 0.
            putInt(KEY_DEBUG_MODE, response.debug ?: 0)
            putString(KEY_COMPANY_ONBOARDING_STATE, response.companyOnboardingState)
        }

        // These setters run after the batched edit, and each applies on its own, so these values
        // are saved in separate writes.
        setSubscriptionType(response.subscription_type)
        setTrialStarted(response.isTrialStarted)
        setHasPersonalData(response.hasPersonalData)
        setExpiresAt(response.expiresAt)
        setEmail(response.email)
        setUserId(response.userId)

        // The first match wins in this order. Roles driver and admin together give DRIVER, KIOSK
        // is chosen only when none of the other three is present, and a null or empty list gives
        // UNKNOWN.
        val role = when {
            response.roles?.contains(Role.DRIVER.value) == true -> Role.DRIVER
            response.roles?.contains(Role.ADMIN.value) == true -> Role.ADMIN
            response.roles?.contains(Role.USER.value) == true -> Role.USER
            response.roles?.contains(Role.KIOSK.value) == true -> Role.KIOSK
            else -> Role.UNKNOWN
        }
        setUserRole(role)

        // Only an exact "private" or "business" maps; any other value, or null, is stored as
        // "unknown".
        val userType = when (response.companyType) {
            AccountType.PRIVATE.value -> AccountType.PRIVATE
            AccountType.BUSINESS.value -> AccountType.BUSINESS
            else -> AccountType.UNKNOWN
        }
        setUserType(userType)
        setStatus(response.status)

        // Runs last, after all preference writes have been queued.
        AnalyticsManager.startSession(response.mixpanelProjectToken)
    }

    fun setUsername(value: String?) = prefs.edit().putString(KEY_USERNAME, value).apply()
    fun getUsername() = prefs.getString(KEY_USERNAME, null)

    fun setLanguage(value: String) = prefs.edit().putString(KEY_USER_LANGUAGE, value).apply()
    /**
     * The device language is used when no language key exists, and "en" covers a null result from
     * getString.
     */
    fun getLanguage() =
        Language(
            prefs.getString(
                KEY_USER_LANGUAGE,
                Locale.getDefault().language
            ) ?: "en"
        )

    fun setUserType(value: AccountType) = prefs.edit().putString(KEY_USER_TYPE, value.value).apply()
    /**
     * Stores the raw string, so a value outside the enum reads back as UNKNOWN, and null removes
     * the key with the same result.
     */
    fun setUserType(type: String?) = prefs.edit().putString(KEY_USER_TYPE, type).apply()
    fun getUserType() = when (prefs.getString(KEY_USER_TYPE, AccountType.UNKNOWN.value)) {
        AccountType.PRIVATE.value -> AccountType.PRIVATE
        AccountType.BUSINESS.value -> AccountType.BUSINESS
        else -> AccountType.UNKNOWN
    }

    fun setExpiresAt(value: Long) = prefs.edit().putLong(KEY_EXPIRES_AT, value).apply()
    fun getExpiresAt() = prefs.getLong(KEY_EXPIRES_AT, 0)

    fun setStatus(value: String?) = prefs.edit().putString(KEY_STATUS, value).apply()
    fun getStatus() = prefs.getString(KEY_STATUS, null)

    fun setEmail(value: String?) = prefs.edit().putString(KEY_EMAIL, value).apply()
    fun getEmail() = prefs.getString(KEY_EMAIL, null)

    fun setUserId(value: String?) = prefs.edit().putString(KEY_USER_ID, value).apply()
    fun getUserId() = prefs.getString(KEY_USER_ID, null)
    /**
     * Reads "ONBOARDING_NOT_NEEDED" when no state has been saved or the read gives null.
     */
    fun getOnboardingState() = prefs.getString(
        KEY_COMPANY_ONBOARDING_STATE,
        "ONBOARDING_NOT_NEEDED"
    ) ?: "ONBOARDING_NOT_NEEDED"

    private fun clearSubscriptionPlan() {
        prefs.edit().remove(KEY_SUBSCRIPTION_PLAN_ID).apply()
    }

    /**
     * As with the user type, a string that matches no Role value reads back as UNKNOWN from
     * getUserRole.
     */
    fun setUserRole(role: String?) = prefs.edit().putString(KEY_USER_ROLE, role).apply()
    fun setUserRole(value: Role) = prefs.edit().putString(KEY_USER_ROLE, value.value).apply()
    fun getUserRole() = when (prefs.getString(KEY_USER_ROLE, Role.UNKNOWN.value)) {
        Role.DRIVER.value -> Role.DRIVER
        Role.ADMIN.value -> Role.ADMIN
        Role.KIOSK.value -> Role.KIOSK
        Role.USER.value -> Role.USER
        else -> Role.UNKNOWN
    }

    /**
     * Built on the is_driver flag from saveUserStatus, not on the stored Role, so any user without
     * that flag, including one with no saved status, is labelled "company".
     */
    fun getRoleLabel() =
        if (prefs.getBoolean(KEY_IS_DRIVER, false)) {
            "driver"
        } else {
            "company"
        }

    fun getDriverCardNumberList(): List<String> =
        prefs.getString(KEY_DRIVER_CARD_NUMBER, "").getActualNumberList()

    /**
     * Blank or missing text gives an empty list; " a, ,b" gives [a, b] after trimming and dropping
     * empty entries.
     */
    private fun String?.getActualNumberList(): List<String> {
        if (this.isNullOrBlank()) {
            return emptyList()
        }
        return this.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    }

    /**
     * Reads an empty string when no token is stored.
     */
    fun getPushToken() =
        prefs.getString(KEY_PUSH_TOKEN, "").orEmpty()

    fun setPushToken(token: String) =
        prefs.edit().putString(KEY_PUSH_TOKEN, token).apply()

    fun setPushTokenSent(sent: Boolean) =
        prefs.edit().putBoolean(KEY_PUSH_TOKEN_SENT, sent).apply()

    fun isPushTokenSent(): Boolean = prefs.getBoolean(KEY_PUSH_TOKEN_SENT, false)

    /**
     * The language is read first, including the device-language fallback, so after the clear the
     * key is always present, even if it was never stored before.
     */
    fun resetPreservingLanguage() {
        val savedLang = getLanguage()
        prefs.edit().clear().apply()
        setLanguage(savedLang.code)
    }

    fun setBoolean(key: String, value: Boolean) =
        prefs.edit().putBoolean(key, value).apply()

    fun setString(key: String, value: String?) =
        prefs.edit().putString(key, value).apply()

    fun getInt(key: String, defaultValue: Int): Int =
        prefs.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long =
        prefs.getLong(key, defaultValue)

    /**
     * Never returns null: a null read falls back to the given default.
     */
    fun getString(key: String, defaultValue: String): String =
        prefs.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    /**
     * Reads true until a status has been saved, so a fresh or reset store counts as expired.
     */
    fun isSubscriptionExpired(): Boolean = prefs.getBoolean(KEY_IS_SUBSCRIPTION_EXPIRED, true)
    fun setSubscriptionExpired(value: Boolean) =
        prefs.edit().putBoolean(KEY_IS_SUBSCRIPTION_EXPIRED, value).apply()

    val vehiclesCount get() = prefs.getInt(KEY_VEHICLES_COUNT, 0)

    /**
     * Reads the same key as vehiclesCount; a missing count gives 0 and so false.
     */
    fun hasVehicles(): Boolean = prefs.getInt(KEY_VEHICLES_COUNT, 0) > 0

    fun hasFiles(): Boolean = prefs.getInt(KEY_FILES_COUNT, 0) > 0

    fun hasData(): Boolean = prefs.getBoolean(KEY_HAS_DATA, false)

    fun getDriverId(): Long = prefs.getLong(KEY_DRIVER_ID, 0)

    /**
     * The count is stored as text: "3" gives true, while "0", an empty string or a missing key
     * gives false.
     */
    fun hasDrivers(): Boolean {
        val driverCount = prefs.getString(KEY_DRIVER_COUNT, "")
        return when {
            driverCount.isNullOrEmpty() -> false
            else -> driverCount.toInt() > 0
        }
    }

    fun hasNewNotifications() = prefs.getBoolean(KEY_HAS_NEW_NOTIFICATIONS, false)

    /** The newest notification the user has seen: the bell shows no new ones until a later one arrives. */
    fun setLastNotification(timestamp: Long) = prefs.edit {
        // Both values are written in one edit, so the flag is cleared only together with the new
        // timestamp.
        putLong(KEY_LAST_NOTIFICATION, timestamp)
        putBoolean(KEY_HAS_NEW_NOTIFICATIONS, false)
    }

    fun hasNotifications() = prefs.getBoolean(KEY_HAS_NOTIFICATIONS, false)

    // Expiry is stored in seconds; compare it with the current time in seconds.
    private fun isExpiredByClock(expires: Long): Boolean {
            val now = TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis)
            // The boundary counts as expired: an expiry of 1000 is expired when the current second
            // is 1000.
            return expires <= now
        }

    /**
     * Reads the key "is_kios" as written by saveUserStatus; the string must stay the same to keep
     * reading stored data.
     */
    val isKiosk: Boolean
        get() = prefs.getBoolean(KEY_IS_KIOSK, false)

    /**
     * Gives null when the key is missing, while hasDrivers reads an empty string for the same
     * case.
     */
    val driverCount get() = prefs.getString(KEY_DRIVER_COUNT, null)

    fun getApiKey(): String =
        prefs.getString(KEY_API_KEY, "").orEmpty()

    /**
     * TextUtils.isEmpty is true for null or "", so any non-empty value, even whitespace, counts as
     * a key.
     */
    fun hasApiKey(): Boolean =
        !TextUtils.isEmpty(prefs.getString(KEY_API_KEY, ""))

    /**
     * Each value is both the role string matched in a response and the text stored under
     * user_role.
     */
    enum class Role(val value: String) {
        ADMIN("admin"),
        USER("user"),
        KIOSK("kiosk"),
        DRIVER("driver"),
        UNKNOWN("unknown")
    }

    enum class AccountType(val value: String) {
        PRIVATE("private"),
        BUSINESS("business"),
        UNKNOWN("unknown")
    }

    /**
     * Gives the stored subscription type text, or null when none is saved.
     */
    fun isSubscriptionType() = prefs.getString(KEY_SUBSCRIPTION_TYPE, null)
    fun setSubscriptionType(value: String?) = prefs.edit().putString(KEY_SUBSCRIPTION_TYPE, value).apply()

    /**
     * The androidx edit block applies its change when the block ends.
     */
    fun setTrialStarted(value: Boolean) = prefs.edit(){ putBoolean(KEY_IS_TRIAL_STARTED, value) }
    fun isTrialStarted(): Boolean = prefs.getBoolean(KEY_IS_TRIAL_STARTED, false)

    fun setHasPersonalData(value: Boolean) = prefs.edit(){ putBoolean(KEY_HAS_PERSON_DATA, value) }
    fun hasPersonalData() = prefs.getBoolean(KEY_HAS_PERSON_DATA, false)

    companion object {
        // NAME is public, so other code can open the same file by name.
        const val NAME = "user_preferences"

        // These strings are the names on disk; renaming one leaves values saved under the old name
        // unread.
        private const val KEY_USERNAME = "username"
        private const val KEY_EXPIRES_AT = "expires_at"
        private const val KEY_COMPANY_TYPE = "company_type"
        private const val KEY_USER_TYPE = "user_type"
        private const val KEY_PRICE_PER_DRIVER = "price_per_driver"
        private const val KEY_PRICE_TYPE = "price_type"
        private const val KEY_DRIVER_COUNT = "driver_count"
        private const val KEY_COMPANY_NAME = "company_name"
        private const val KEY_COMPANY_ID = "company_id"
        private const val KEY_DRIVER_ID = "driver_id"
        private const val KEY_IS_SUBSCRIPTION_EXPIRED = "is_subscription_expired"
        private const val KEY_FILES_COUNT = "files_count"
        private const val KEY_DEBUG_MODE = "debug_mode"
        private const val KEY_DRIVER_CARD_NUMBER = "driver_card_number"
        private const val KEY_HAS_DATA = "has_data"
        private const val KEY_HAS_NOTIFICATIONS = "has_notifications"
        private const val KEY_HAS_NEW_NOTIFICATIONS = "has_new_notifications"
        private const val KEY_VEHICLES_COUNT = "vehicles_count"
        private const val KEY_TIMEZONE = "time_zone"
        private const val KEY_COUNTRY_CODE = "country_code"
        private const val KEY_COUNTRY_ALPHA_CODE = "country_alpha_code"
        private const val KEY_DISTRIBUTOR_NAME = "distributor_name"
        private const val KEY_DISTRIBUTOR_ID = "distributor_id"
        private const val KEY_USER_LANGUAGE = "language"
        private const val KEY_STATUS = "status"
        private const val KEY_EMAIL = "email"
        private const val KEY_USER_ROLE = "user_role"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_IS_DRIVER = "is_driver"
        private const val KEY_IS_KIOSK = "is_kios"
        // The public keys can be used with the generic get and set methods of this class.
        const val KEY_PUSH_TOKEN = "PUSH_TOKEN"
        private const val KEY_PUSH_TOKEN_SENT = "PUSH_TOKEN_SENT"
        private const val KEY_REGISTRATION_FORM_DRIVER = "registration_form_driver"
        private const val KEY_SUBSCRIPTION_PLAN_ID = "subscription_plan_id"
        const val KEY_LAST_NOTIFICATION = "last_notification"
        private const val KEY_SUBSCRIPTION_TYPE = "userpreferences.subscription.type"
        private const val KEY_IS_TRIAL_STARTED = "userpreferences.istrialstarted"
        private const val KEY_HAS_PERSON_DATA = "userpreferences.haspersondata"
        const val KEY_API_KEY = "apiKey"
        const val KEY_COMPANY_ONBOARDING_STATE = "onboarding_state"
    }
}
