/*
 * Converts a java.time Duration to and from a single long count of seconds for
 * kotlinx.serialization, described as a LONG primitive, so any sub-second part is lost on
 * encoding.
 */
package serialization.time

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Duration

/**
 * Serializes [Duration] as [Long]-seconds (truncated).
 */
object DurationInSecSerializer : KSerializer<Duration> {

    private val DESCRIPTOR =
        PrimitiveSerialDescriptor("DurationInSec", PrimitiveKind.LONG)

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    override fun deserialize(decoder: Decoder): Duration {
        val inSec = decoder.decodeLong()
        return Duration.ofSeconds(inSec)
    }

    override fun serialize(encoder: Encoder, value: Duration) {
        // toSeconds keeps only the whole-second field, so 1.9 s encodes as 1, while -0.5 s encodes
        // as -1 because Duration keeps its nano part non-negative.
        val inSec = value.toSeconds()
        encoder.encodeLong(inSec)
    }
}
