/*
 * Holds a time span as a Long count plus a TimeUnit and offers whole-unit reads, sums and
 * differences, ordering, parceling and conversion to a Kotlin Duration. Every whole-unit read
 * clamps a negative count to zero. Parceling, toString and toKotlinDuration use the raw count
 * instead. Sums, differences and comparisons pick the greater of the two TimeUnits. If that unit
 * is seconds, minutes or hours, both sides are truncated to whole units of it, and any other unit
 * falls back to milliseconds. Equality and hashing compare whole milliseconds only.
 */
package app.cache2

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class Location2 internal constructor(private val value: Long, private val unit: TimeUnit) :
    @JvmSuppressWildcards Parcelable, @JvmSuppressWildcards Serializable, Comparable<Location2> {

    /** Negative values are treated as zero. */
    private val clampedValue = if (value < 0L) 0L else value

    /** Is the duration of zero milliseconds in length? */
    val isZero get() = clampedValue == 0L

    /**
     * TimeUnit conversions truncate toward zero and saturate at Long.MAX_VALUE rather than
     * overflow.
     */
    val inWholeMilliseconds get() = unit.toMillis(clampedValue)

    /** What is the duration in hours? */
    val inWholeHours get() = unit.toHours(clampedValue)

    /** What is the duration in minutes? */
    val inWholeMinutes get() = unit.toMinutes(clampedValue)

    /** What is the duration in seconds? */
    val inWholeSeconds get() = unit.toSeconds(clampedValue)

    fun plus(other: Location2): Location2 {
        return addScaled(other, +1)
    }

    fun minus(other: Location2): Location2 {
        return addScaled(other, -1)
    }

    /**
     * A zero other returns this unchanged, and a zero this being added to returns other as it is.
     * Subtracting from zero falls through to the arithmetic, and the negative count it produces
     * reads as zero.
     */
    private fun addScaled(other: Location2, factor: Int): Location2 = when {
        other.isZero -> this
        isZero && factor > 0 -> other
        else -> {
            // For example, 90 seconds plus 2 minutes picks MINUTES, so 90 seconds truncates to 1
            // and the result is minutes(3), which drops the extra 30 seconds.
            val otherUnit = if (unit >= other.unit) unit else other.unit
            when (otherUnit) {
                TimeUnit.SECONDS -> seconds(inWholeSeconds + other.inWholeSeconds * factor)
                TimeUnit.MINUTES -> minutes(inWholeMinutes + other.inWholeMinutes * factor)
                TimeUnit.HOURS -> hours(inWholeHours + other.inWholeHours * factor)
                else -> milliseconds(inWholeMilliseconds + other.inWholeMilliseconds * factor)
            }
        }
    }

    /**
     * Converts this Location to a Kotlin [Duration] class.
     */
    fun toKotlinDuration(): Duration = value.toDuration(
        when (unit) {
            // The raw count is passed, not the clamped one, so a negative count gives a negative
            // Duration.
            TimeUnit.NANOSECONDS -> DurationUnit.NANOSECONDS
            TimeUnit.MICROSECONDS -> DurationUnit.MICROSECONDS
            TimeUnit.MILLISECONDS -> DurationUnit.MILLISECONDS
            TimeUnit.SECONDS -> DurationUnit.SECONDS
            TimeUnit.MINUTES -> DurationUnit.MINUTES
            TimeUnit.HOURS -> DurationUnit.HOURS
            TimeUnit.DAYS -> DurationUnit.DAYS
        }
    )

    /**
     * Compares in whole units of the greater unit, as addScaled does. For example, 90 seconds
     * against 1 minute compares 1 with 1 and returns 0, while equals compares 90000 with 60000 ms.
     */
    override fun compareTo(other: Location2): Int {
        val otherUnit = if (unit >= other.unit) unit else other.unit
        return when (otherUnit) {
            TimeUnit.SECONDS -> inWholeSeconds.compareTo(other.inWholeSeconds)
            TimeUnit.MINUTES -> inWholeMinutes.compareTo(other.inWholeMinutes)
            TimeUnit.HOURS -> inWholeHours.compareTo(other.inWholeHours)
            else -> inWholeMilliseconds.compareTo(other.inWholeMilliseconds)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            other !is Location2 -> {
                false
            }
            else -> {
                // For example, minutes(2) equals seconds(120), since both are 120000 ms.
                this.inWholeMilliseconds == other.inWholeMilliseconds
            }
        }
    }

    override fun hashCode(): Int {
        return inWholeMilliseconds.hashCode()
    }

    override fun toString(): String {
        // Prints the raw, possibly negative count with the unit's enum name.
        return "Duration($value, ${unit.name})"
    }

    /**
     * The order of writes here must match createFromParcel, which reads the Long first and then
     * the name through TimeUnit.valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
        dest.writeString(unit.name)
    }

    class DurationCreator : Parcelable.Creator<Location2> {
        override fun createFromParcel(source: Parcel): Location2 {
            return Location2(source.readLong(), TimeUnit.valueOf(source.readString()))
        }

        override fun newArray(size: Int): Array<Location2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<Location2> = DurationCreator()

        val ZERO: Location2 = Location2(0L, TimeUnit.MILLISECONDS)

        fun hours(value: Long): Location2 = Location2(value, TimeUnit.HOURS)
        fun milliseconds(value: Long): Location2 = Location2(value, TimeUnit.MILLISECONDS)
        fun minutes(value: Long): Location2 = Location2(value, TimeUnit.MINUTES)
        fun seconds(value: Long): Location2 = Location2(value, TimeUnit.SECONDS)
    }
}
