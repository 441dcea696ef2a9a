/*
 * Converts LocalDateTime to and from plain strings through one shared pattern, so encoding and
 * decoding stay symmetric.
 */
package app.timesummary.data

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalDateTimeSerializer : KSerializer<LocalDateTime> {
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("LocalDateTimeAsIso8601", PrimitiveKind.STRING)

	/**
	 * Throws DateTimeParseException on ISO text with a T separator or on text without seconds.
	 */
	override fun deserialize(decoder: Decoder): LocalDateTime =
		LocalDateTime.parse(decoder.decodeString(), formatter)

	override fun serialize(encoder: Encoder, value: LocalDateTime) {
		encoder.encodeString(formatter.format(value))
	}

	companion object {
		/**
		 * The pattern has no zone or fraction, so formatting drops sub-second parts.
		 */
		private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
	}
}
