/*
 * Converts an Instant to and from a long count of seconds since the Unix epoch for
 * kotlinx.serialization, dropping nanoseconds on encoding.
 */
package serialization.time

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Instant

object EpochSecondSerializer : KSerializer<Instant> {

    private val DESCRIPTOR =
        PrimitiveSerialDescriptor("EpochInSec", PrimitiveKind.LONG)

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    override fun deserialize(decoder: Decoder): Instant {
        val epochInSecond = decoder.decodeLong()
        // Instant.ofEpochSecond throws DateTimeException when the decoded value lies outside
        // Instant's supported range.
        return Instant.ofEpochSecond(epochInSecond)
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // epochSecond is the floor second, so 1.7 s after the epoch encodes as 1 and 0.3 s before
        // it as -1.
        val epochInSecond = value.epochSecond
        return encoder.encodeLong(epochInSecond)
    }

}
