/*
 * Runs the variable-free CompanyGenerateDemoData mutation and reads its single Boolean result with
 * a local adapter instead of a shared adapter object. The result may be null, and the document
 * selects nothing beyond that field.
 */
package billing.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Fills the company with demo drivers, vehicles and files; the company's onboarding moves on to
 * ONBOARDING_DEMO_DATA once they are there.
 */
class CompanyGenerateDemoDataMutation : Mutation<CompanyGenerateDemoDataMutation.Data> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    // The mutation has no variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = DataAdapter

    /**
     * rootField throws, which keeps the mutation out of Apollo's normalized cache.
     */
    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    data class Data(val companyGenerateDemoData: Boolean?) : Mutation.Data

    private object DataAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // AnyAdapter reads the whole data object into a map; a missing key gives null, and a
            // non-Boolean value throws ClassCastException.
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            return Data(data["companyGenerateDemoData"] as Boolean?)
        }

        /**
         * Data is only parsed from responses; writing it throws.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
            throw UnsupportedOperationException("CompanyGenerateDemoData data is only read")
    }

    companion object {
        const val DOCUMENT: String = "mutation CompanyGenerateDemoData { companyGenerateDemoData }"

        /**
         * As in AuthenticateURLMutation, the operation id is the plain name, not a hash.
         */
        const val OPERATION_ID: String = "CompanyGenerateDemoData"

        const val OPERATION_NAME: String = "CompanyGenerateDemoData"
    }
}
