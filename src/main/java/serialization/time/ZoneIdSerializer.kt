package serialization.time

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.ZoneId

/**
 * Serializes [ZoneId] as [String].
 *
 * A [ZoneId] must contain the `id` property, see [ZoneId.getId].
 */
object ZoneIdSerializer : KSerializer<ZoneId> {

    private val DESCRIPTOR =
        PrimitiveSerialDescriptor("TimeZoneAsIdString", PrimitiveKind.STRING)

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    override fun deserialize(decoder: Decoder): ZoneId {
        // ZoneId.of throws DateTimeException for a malformed or unknown id, so bad input fails
        // decoding.
        return ZoneId.of(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: ZoneId) {
        // a ZoneId must have the id property! => See ZoneId#getId
        encoder.encodeString(value.id)
    }

}
