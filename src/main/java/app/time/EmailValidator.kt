package app.time

import android.util.Patterns

/**
 * The whole string must match the platform email pattern, not just part of it.
 */
object EmailValidator {
    /**
     * @param email the string to be checked for being a valid email address
     */
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
