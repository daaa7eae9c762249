/*
 * Wraps another Moshi adapter so an empty JSON array where a value is expected reads as null;
 * every other token, and all writing, go straight to the wrapped adapter.
 */
package com.cyvavan.app.core.networking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class EmptyListToNullJsonAdapter(private val delegate: JsonAdapter<Any?>) :
    JsonAdapter<Any?>() {
    override fun fromJson(reader: JsonReader): Any? {
        // An empty array in place of the value is read as null
        return if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            // Both calls consume the array so the reader sits past it before null is returned.
            reader.beginArray()
            reader.endArray()
            null
        } else {
            delegate.fromJson(reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        delegate.toJson(writer, value)
    }
}
