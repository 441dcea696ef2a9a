package common

import app.cache2.Duration2
import app.cache2.Update
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * A limit in whole seconds as a request sends it: a value to set, or an explicit JSON null that clears it. A field
 * left null is not sent at all (no change).
 */
@JsonAdapter(EndDate.Adapter::class, nullSafe = false)
class EndDate(val seconds: Long?) {
    companion object {
        /** Assign gives its seconds, Empty a clearing null; no change gives no field. */
        fun fromSeconds(change: Update<Duration2>?): EndDate? = change?.let { EndDate(it.value?.inWholeSeconds) }
    }

    class Adapter : TypeAdapter<EndDate>() {
        override fun write(out: JsonWriter, value: EndDate?) {
            val seconds = value?.seconds
            if (seconds == null) {
                val serializeNulls = out.serializeNulls
                out.serializeNulls = true
                out.nullValue()
                out.serializeNulls = serializeNulls
            } else {
                out.value(seconds)
            }
        }

        override fun read(reader: JsonReader): EndDate = EndDate(reader.nextLong())
    }
}
