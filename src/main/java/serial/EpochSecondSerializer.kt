/*
 * Stores a kotlinx-datetime Instant as a whole number of Unix seconds.
 */
package serial

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EpochSecondSerializer : KSerializer<Instant> {
	override val descriptor = PrimitiveSerialDescriptor("EpochInSec", PrimitiveKind.LONG)
	/**
	 * Serializing keeps only epochSeconds, so any fraction is dropped: an instant 1.5 s after the
	 * epoch is written as 1 and reads back as exactly 1 s.
	 */
	override fun deserialize(decoder: Decoder) = Instant.fromEpochSeconds(decoder.decodeLong())
	override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeLong(value.epochSeconds)
}
