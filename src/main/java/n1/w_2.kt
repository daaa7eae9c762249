package n1

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * com.apollographql.apollo3.api.Operation under its R8 name. The app's operations implement the
 * shortened members; the real ones hand on to them. R8 stripped rootField() (used only by the
 * normalized cache, which the app does not set up), so it is not available here.
 */
interface w_2<D : w_2.a_2> : Operation<D> {
    /** id() */
    fun c(): String

    /** document() */
    fun d(): String

    /** serializeVariables(writer, customScalarAdapters) */
    fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)

    /** adapter() */
    fun b(): Adapter<D>

    override fun id(): String = c()
    override fun document(): String = d()
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        a(writer, customScalarAdapters)
    override fun adapter(): Adapter<D> = b()
    override fun rootField(): CompiledField =
        throw UnsupportedOperationException("${name()}: rootField() is not available for this operation")

    /** Operation.Data; a data class of either a query or a mutation. */
    interface a_2 : Query.Data, Mutation.Data
}
