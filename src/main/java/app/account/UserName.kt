package app.account

import com.apollographql.apollo3.api.Optional

/**
 * The name a social sign-in (Apple) hands over on the first sign-in only.
 */
data class UserName(
    val firstName: Optional<String?> = Optional.Absent,
    val lastName: Optional<String?> = Optional.Absent
)
