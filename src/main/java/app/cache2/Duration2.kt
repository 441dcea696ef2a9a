package app.cache2

import android.os.Parcel
import android.os.Parcelable

/**
 * A length of time, kept in milliseconds.
 */
data class Duration2(val inWholeMilliseconds: Long) : Parcelable, Comparable<Duration2> {
    private val millis get() = inWholeMilliseconds

    val seconds: Long get() = millis / 1000
    val inWholeSeconds: Long get() = seconds
    val inWholeMinutes: Long get() = millis / 60_000
    val inWholeHours: Long get() = millis / 3_600_000

    fun inWholeMilliseconds(): Long = millis
    fun inWholeSeconds(): Long = seconds
    fun inWholeMinutes(): Long = inWholeMinutes
    fun toSeconds(): Long = seconds
    fun toMinutes(): Long = inWholeMinutes
    fun toHours(): Long = inWholeHours
    fun isZero(): Boolean = millis == 0L
    fun isEmpty(): Boolean = isZero()
    @get:JvmName("getIsZero") val isZero: Boolean get() = millis == 0L

    operator fun plus(other: Duration2) = Duration2(millis + other.millis)
    operator fun minus(other: Duration2) = Duration2(millis - other.millis)
    override fun compareTo(other: Duration2) = millis.compareTo(other.millis)
    fun compareWith(other: Duration2) = compareTo(other)

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(millis)

    companion object {
        @JvmField val ZERO = Duration2(0L)
        @JvmField val CREATOR = object : Parcelable.Creator<Duration2> {
            override fun createFromParcel(parcel: Parcel) = Duration2(parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<Duration2>(size)
        }

        @JvmStatic fun zero() = ZERO
        fun ofMillis(millis: Long) = Duration2(millis)
        fun minutes(minutes: Long) = Duration2(minutes * 60_000)
        @JvmStatic fun of(seconds: Long) = Duration2(seconds * 1000)
        @JvmStatic fun of(seconds: Int) = of(seconds.toLong())
        @JvmStatic fun ofMilliseconds(millis: Long) = Duration2(millis)
        @JvmStatic fun ofSeconds(seconds: Long) = of(seconds)
        @JvmStatic fun ofHours(hours: Long) = of(hours * 3600)
        @JvmStatic fun fromSeconds(seconds: Long) = of(seconds)
        @JvmStatic fun fromSeconds(seconds: Int) = of(seconds.toLong())
        @JvmStatic fun fromMinutes(minutes: Long) = of(minutes * 60)
        @JvmStatic fun fromMinutes(minutes: Int) = fromMinutes(minutes.toLong())
        @JvmStatic fun fromHours(hours: Long) = ofHours(hours)
        @JvmStatic fun from(hours: Long = 0, minutes: Long = 0, seconds: Long = 0) = of(hours * 3600 + minutes * 60 + seconds)
        @JvmStatic fun seconds(seconds: Long) = of(seconds)
        @JvmStatic fun days(days: Long) = ofHours(days * 24)
        fun createFromParcel(parcel: Parcel) = CREATOR.createFromParcel(parcel)

        val Long.milliseconds get() = Duration2(this)
        val Long.seconds get() = of(this)
        val Int.seconds get() = of(toLong())
        val Long.minutes get() = fromMinutes(this)
        val Int.minutes get() = fromMinutes(toLong())
        val Long.minute get() = fromMinutes(this)
        val Int.minute get() = fromMinutes(toLong())
    }
}
