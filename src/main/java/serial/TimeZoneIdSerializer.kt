/*
 * Stores a kotlinx-datetime TimeZone as its id string and rebuilds it with TimeZone.of when
 * reading.
 */
package serial

import kotlinx.datetime.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimeZoneIdSerializer : KSerializer<TimeZone> {
	override val descriptor = PrimitiveSerialDescriptor("TimeZoneAsIdString", PrimitiveKind.STRING)
	/**
	 * An id that TimeZone.of does not recognise throws during decoding; there is no fallback zone.
	 */
	override fun deserialize(decoder: Decoder) = TimeZone.of(decoder.decodeString())
	override fun serialize(encoder: Encoder, value: TimeZone) = encoder.encodeString(value.id)
}
