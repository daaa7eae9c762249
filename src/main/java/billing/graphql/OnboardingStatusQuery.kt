package billing.graphql

import app.account.CompanyOnboardingState
import billing.graphql.adapter.OnboardingStatusAdapters
import n1.A_2
import n1.b_2
import n1.d
import n1.k_2
import n1.w_2
import r1.g_2

class OnboardingStatusQuery : A_2<OnboardingStatusQuery.Data> {

    // Operation id
    override fun c(): String =
        OPERATION_ID

    // Operation document
    override fun d(): String =
        DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    // The query has no variables to write
    override fun a(writer: g_2, customScalarAdapters: k_2) {
    }

    /**
     * The query has no variables, so any two OnboardingStatusQuery instances are equal. The exact
     * class check keeps subclass instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != OnboardingStatusQuery::class) return false

        return true
    }

    /**
     * Every instance gets the same hash, consistent with equals.
     */
    override fun hashCode(): Int =
        OnboardingStatusQuery::class.hashCode()

    // Response adapter
    override fun b(): b_2<Data> {
        return OnboardingStatusAdapters.d()
    }

    /**
     * Each level may be null: no authenticated user, no company, or no onboarding state.
     */
    data class Data(val authenticatedUser: AuthenticatedUser?) : w_2.a_2

    data class AuthenticatedUser(val company: Company?)

    data class Company(val onboardingState: CompanyOnboardingState?)

    companion object {
        val DOCUMENT: String
            get() = "query OnboardingStatus { authenticatedUser { company { onboardingState } } }"

        val OPERATION_ID: String = "d46ba3a0495b8a1926d3831414043762be50cb01506c817f000fd71105ac6c11"

        val OPERATION_NAME: String = "OnboardingStatus"
    }
}
