package serialization.time

import gk.e_2
import gk.f_2
import gk.l_2
import java.time.Duration

/**
 * Serializes [Duration] as [Long]-seconds (truncated).
 */
object DurationInSecSerializer : ek.b_2<Duration> {

    private val DESCRIPTOR =
        l_2.b("DurationInSec", e_2.g_2.a)

    override val descriptor: f_2
        get() = DESCRIPTOR

    override fun deserialize(decoder: hk.e_2): Duration {
        // The input is whole seconds, so decoded durations never carry nanoseconds.
        val inSec = decoder.k()
        return Duration.ofSeconds(inSec)
    }

    override fun serialize(encoder: hk.f_2, value: Duration) {
        // toSeconds drops the nanosecond part, so 90.9 s is written as 90.
        val inSec = value.toSeconds()
        encoder.m(inSec)
    }
}
