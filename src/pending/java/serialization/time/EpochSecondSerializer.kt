package serialization.time

import gk.e_2
import gk.f_2
import gk.l_2
import java.time.Instant

object EpochSecondSerializer : ek.b_2<Instant> {

    private val DESCRIPTOR =
        l_2.b("EpochInSec", e_2.g_2.a)

    override val descriptor: f_2
        get() = DESCRIPTOR

    override fun deserialize(decoder: hk.e_2): Instant {
        val epochInSecond = decoder.k()
        // Sub-second precision is lost on a round trip.
        return Instant.ofEpochSecond(epochInSecond)
    }

    override fun serialize(encoder: hk.f_2, value: Instant) {
        // epochSecond ignores nanoseconds, so 10.7 s past the epoch is written as 10.
        val epochInSecond = value.epochSecond
        return encoder.m(epochInSecond)
    }

}
