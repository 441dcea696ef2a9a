/*
 * Converts a Timestamp to and from a JSON number: reading turns a JSON null into null and
 * otherwise wraps the next long, while writing emits the wrapped value or a JSON null.
 */
package app.core.error

import app.time.Timestamp
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class Employee : KClassProvider.KClassTypeAdapter(Timestamp::class) {
    override fun read(reader: JsonReader): Timestamp? {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            Timestamp(reader.nextLong())
        }
    }

    fun writeLongValue(out: JsonWriter, value: Timestamp?) {
        if (null == value) {
            out.nullValue()
        } else {
            out.value(value.value)
        }
    }

    override fun write(out: JsonWriter?, value: Any?) = writeLongValue(out!!, value as Timestamp?)
}
