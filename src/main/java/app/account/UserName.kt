package app.account

import com.apollographql.apollo3.api.Optional

/**
 * The name a social sign-in service hands over with its token, when it does.
 */
data class UserName(
    val firstName: Optional<String?> = Optional.Absent,
    val lastName: Optional<String?> = Optional.Absent,
)
