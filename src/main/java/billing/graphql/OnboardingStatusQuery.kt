/*
 * Models a GraphQL query with no variables that reads the onboarding state of the authenticated
 * user's company. Apollo reads the fixed document, id and name from this class, and the adapter
 * from OnboardingStatusAdapters parses responses into Data, AuthenticatedUser and Company.
 */
package billing.graphql

import app.account.CompanyOnboardingState
import billing.graphql.adapter.OnboardingStatusAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

class OnboardingStatusQuery : Query<OnboardingStatusQuery.Data> {

    // Operation id
    override fun id(): String =
        OPERATION_ID

    // Operation document
    override fun document(): String =
        DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    // The query has no variables to write
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * The class has no properties, so any two instances are equal, and the exact class check
     * rejects every other type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != OnboardingStatusQuery::class) return false

        return true
    }

    /**
     * Hashes by class, so every instance shares one hash code, which matches equals.
     */
    override fun hashCode(): Int =
        OnboardingStatusQuery::class.hashCode()

    // Response adapter
    override fun adapter(): Adapter<Data> {
        return OnboardingStatusAdapters.data()
    }

    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    /**
     * Every level is nullable, so onboardingState can be missing because the user, the company or
     * the state itself is null.
     */
    data class Data(val authenticatedUser: AuthenticatedUser?) : Query.Data

    data class AuthenticatedUser(val company: Company?)

    data class Company(val onboardingState: CompanyOnboardingState?)

    companion object {
        val DOCUMENT: String
            get() = "query OnboardingStatus { authenticatedUser { company { onboardingState } } }"

        val OPERATION_ID: String = "d46ba3a0495b8a1926d3831414043762be50cb01506c817f000fd71105ac6c11"

        val OPERATION_NAME: String = "OnboardingStatus"
    }
}
