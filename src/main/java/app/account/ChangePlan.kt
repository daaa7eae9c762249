/*
 * Plan-change input; each payment field may be absent, null, or set.
 */
package app.account

import com.apollographql.apollo3.api.Optional

data class ChangePlan(
    val type: String,
    val paymentMethodId: Optional<String?>,
    val paymentMethodNonce: Optional<String?>
)
