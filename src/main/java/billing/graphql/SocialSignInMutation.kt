/*
 * Builds the SocialSignIn mutation request and reads its answer. serializeVariables writes one
 * input object and leaves out every field whose Optional is absent. DataAdapter reads the whole
 * response generically, then picks out the session, its credentials and its message. The operation
 * is never cached and its data is only read, so rootField and toJson both throw.
 */
package billing.graphql

import app.account.SocialSignInData
import app.account.UserName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Signs in with a token or code from a social sign-in service. The session carries an API key
 * when an account is linked, else a message asking the user to register.
 */
data class SocialSignInMutation(val input: SocialSignInData) : Mutation<SocialSignInMutation.Data> {

    /**
     * The id is the same text as the operation name.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        writer.beginObject()
        // service is the one input field that is always written, as the enum's raw value.
        writer.name("service").value(input.service.rawValue)
        writer.writeOptional("token", input.token)
        writer.writeOptional("code", input.code)
        writer.writeOptional("jwt", input.jwt)
        (input.userName as? Optional.Present<UserName?>)?.value?.let { name ->
            writer.name("userName")
            // The userName object is opened only for a Present, non-null userName. A present null
            // or an absent name leaves userName out entirely, unlike the string fields, where a
            // present null is sent as null.
            writer.beginObject()
            // Each name part goes through writeOptional, so an absent first or last name is simply
            // missing from the object.
            writer.writeOptional("firstName", name.firstName)
            writer.writeOptional("lastName", name.lastName)
            writer.endObject()
        }
        writer.endObject()
    }

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    /**
     * session is null when the response has no session object or its session is null.
     */
    data class Data(val session: Session?) : Mutation.Data

    data class Session(val credentials: Credentials?, val message: String?)

    data class Credentials(val apiKey: String, val userId: String)

    /**
     * Absent values are left out; a present null is sent as null.
     */
    private fun JsonWriter.writeOptional(name: String, value: Optional<String?>) {
        if (value is Optional.Present) {
            name(name)
            // value(it) returns the non-null writer, so the elvis falls through to nullValue only
            // when the present value is null.
            value.value?.let { value(it) } ?: nullValue()
        }
    }

    private object DataAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // The data object is turned into a map first, so the order of fields in the response
            // does not matter.
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            // A missing or null session gives Data(null) at once. A session value that is not a
            // map makes the cast throw ClassCastException.
            val session = data["session"] as Map<String, Any?>? ?: return Data(null)
            val credentials = (session["credentials"] as Map<String, Any?>?)?.let {
                // toString turns any JSON value into text, so a numeric id such as 42 becomes
                // "42".
                Credentials(it["apiKey"].toString(), it["userId"].toString())
            }
            // credentials and message are read independently, so a session may carry either, both
            // or neither.
            return Data(Session(credentials, session["message"] as String?))
        }

        /**
         * Writing Data back to JSON always throws.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
            throw UnsupportedOperationException("SocialSignIn data is only read")
    }

    companion object {
        /**
         * The document aliases socialSignIn as session, which is the key DataAdapter looks up.
         */
        const val DOCUMENT: String =
            "mutation SocialSignIn(\$input: SocialSignInInput!) { session: socialSignIn(input: \$input) { credentials { apiKey userId } message } }"

        const val OPERATION_ID: String = "SocialSignIn"

        const val OPERATION_NAME: String = "SocialSignIn"
    }
}
