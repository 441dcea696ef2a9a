/*
 * Reads a Change by looking at the JSON object's "type" field and handing the whole object to the
 * TimeChange or BreakChange serializer. Writing goes the other way and chooses the serializer by
 * the value's runtime class.
 */
package app.timesummary.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ChangeSerializer : KSerializer<Change> {

    /**
     * Generated serializers, reused by both deserialize and serialize.
     */
    private val dateSerializer = TimeChange.serializer()
    private val breakSerializer = BreakChange.serializer()

    override val descriptor = PrimitiveSerialDescriptor("Change", PrimitiveKind.STRING)

    // Picks the concrete serializer from the "type" field of the JSON object.
    override fun deserialize(decoder: Decoder): Change {
        // Only JSON decoders are handled, because the type is read from a JsonElement. Any other
        // format fails here with IllegalArgumentException.
        require(decoder is JsonDecoder) { "Unsupported decoder type: ${decoder::class}" }

        val element = decoder.decodeJsonElement().jsonObject

        // A missing "type" gives null and falls to the else branch. For example, "delete_breaks"
        // goes to BreakChange and "start_date" goes to TimeChange.
        return when (val type = element["type"]?.jsonPrimitive?.content) {
            "start_date" -> decoder.json.decodeFromJsonElement(dateSerializer, element)
            "end_date" -> decoder.json.decodeFromJsonElement(dateSerializer, element)

            "change_breaks" -> decoder.json.decodeFromJsonElement(breakSerializer, element)
            "delete_breaks" -> decoder.json.decodeFromJsonElement(breakSerializer, element)
            "new_break_added" -> decoder.json.decodeFromJsonElement(breakSerializer, element)

            else -> throw IllegalArgumentException("Unknown change type: $type")
        }
    }

    override fun serialize(encoder: Encoder, value: Change) {
        // Adding a Change subtype needs a branch here and a matching type case in deserialize.
        when (value) {
            is TimeChange -> encoder.encodeSerializableValue(dateSerializer, value)
            is BreakChange -> encoder.encodeSerializableValue(breakSerializer, value)
        }
    }
}
