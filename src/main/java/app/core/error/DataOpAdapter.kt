/*
 * Serializes EndDate values into JSON for outgoing requests only, since reading always throws. The
 * generic write entry casts its argument to EndDate and hands it to writeDataOp. writeDataOp
 * handles three cases: a Kotlin null, the Unset marker, which forces an explicit JSON null, and a
 * Value, whose payload is written according to its runtime type, with a Timestamp written as its
 * inner value.
 */
package app.core.error

import app.time.EndDate
import app.time.Timestamp
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kotlin.NoWhenBranchMatchedException

class DataOpAdapter : KClassProvider.KClassTypeAdapter(EndDate::class) {
    override fun read(`in`: JsonReader): EndDate {
        throw UnsupportedOperationException("DataOp can only be used in requests")
    }

    fun writeDataOp(out: JsonWriter, value: EndDate?) {
        // A Kotlin null writes a plain null, which a writer that skips nulls may drop.
        // Unset always writes one.
        if (null == value) {
            out.nullValue()
        } else when (value) {
            EndDate.Unset -> run {
                // Writes an explicit JSON null even when the writer normally skips nulls
                val old = out.serializeNulls
                out.serializeNulls = true
                out.nullValue()
                // Restoring the writer's earlier setting keeps later fields skipping nulls as they
                // did before.
                out.serializeNulls = old
            }
            is EndDate.Value -> {
                when (value.value) {
                    is Int -> out.value(value.value)
                    is Long -> out.value(value.value)
                    is Float -> out.value(value.value)
                    is Double -> out.value(value.value)
                    is String -> out.value(value.value)
                    is Boolean -> out.value(value.value)
                    is Timestamp -> out.value(value.value.value)
                    else -> throw IOException("Unsupported value type ${value.value}")
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * out must not be null, and a value that is not an EndDate fails the cast with a
     * ClassCastException.
     */
    override fun write(out: JsonWriter?, value: Any?) = writeDataOp(out!!, value as EndDate?)
}
