/*
 * Sign-in input for a service; credential fields default to Optional.Absent, so callers supply
 * only those that apply.
 */
package app.account

import com.apollographql.apollo3.api.Optional

data class SocialSignInData(
    val service: SocialSignInType,
    val token: Optional<String?> = Optional.Absent,
    val code: Optional<String?> = Optional.Absent,
    val jwt: Optional<String?> = Optional.Absent,
    val userName: Optional<UserName?> = Optional.Absent
)
