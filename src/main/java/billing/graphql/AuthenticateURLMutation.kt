/*
 * Sends the AuthenticateURL mutation with one variable and reads back a nullable link. Unlike most
 * billing operations, it writes its variable and parses its result itself: serializeVariables
 * writes the url field, and DataAdapter reads the whole data object as a map.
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
 * Asks for a link that signs the user in on the website: the given URL with a login token of the
 * user added.
 */
data class AuthenticateURLMutation(val url: String) : Mutation<AuthenticateURLMutation.AuthenticateURL> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("url").value(url)
    }

    override fun adapter(): Adapter<AuthenticateURL> = DataAdapter

    /**
     * Throws, so this mutation cannot go through Apollo's normalized cache, which needs rootField.
     */
    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    data class AuthenticateURL(val authenticateURL: String?) : Mutation.Data

    private object DataAdapter : Adapter<AuthenticateURL> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthenticateURL {
            // AnyAdapter reads the data object into plain maps; a missing authenticateURL key
            // gives null, and a non-string value throws ClassCastException.
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            return AuthenticateURL(data["authenticateURL"] as String?)
        }

        /**
         * Only reading is supported; serializing the data throws.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthenticateURL) =
            throw UnsupportedOperationException("AuthenticateURL data is only read")
    }

    companion object {
        const val DOCUMENT: String = "mutation AuthenticateURL(\$url: String!) { authenticateURL(url: \$url) }"

        /**
         * The id is the operation name itself rather than a hash.
         */
        const val OPERATION_ID: String = "AuthenticateURL"

        const val OPERATION_NAME: String = "AuthenticateURL"
    }
}
