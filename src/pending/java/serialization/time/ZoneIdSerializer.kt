package serialization.time

import gk.e_2
import gk.f_2
import gk.l_2
import java.time.ZoneId

/**
 * Serializes [ZoneId] as [String].
 *
 * A [ZoneId] must contain the `id` property, see [ZoneId.getId].
 */
object ZoneIdSerializer : ek.b_2<ZoneId> {

    private val DESCRIPTOR =
        l_2.b("TimeZoneAsIdString", e_2.i_2.a)

    override val descriptor: f_2
        get() = DESCRIPTOR

    override fun deserialize(decoder: hk.e_2): ZoneId {
        // ZoneId.of throws DateTimeException for a malformed or unknown id, so bad input fails
        // decoding.
        return ZoneId.of(decoder.z())
    }

    override fun serialize(encoder: hk.f_2, value: ZoneId) {
        // a ZoneId must have the id property! => See ZoneId#getId
        encoder.F(value.id)
    }

}
