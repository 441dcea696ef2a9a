/*
 * Holds one pointer's current and previous uptime, position and pressed state, plus pressure,
 * type, scroll delta, a timestamp and an optional history list, with consumption kept in a
 * separate mutable holder. Both constructors are private, so instances built outside the class can
 * only come from copy or copyWithPressure. copy forwards to copyWithPressure with the current
 * pressure, and copyWithPressure builds a new instance and then hands it this instance's holder,
 * so a consume call on the original or on any copy goes to the same holder object.
 */
package ui.pointer

import R0.g_2
import ui.pointer.M_2
import ui.pointer.d_2
import ui.pointer.y_2

class PointerInputChange private constructor(
    val id: Long,
    val uptimeMillis: Long,
    val position: Long,
    val pressed: Boolean,
    val pressure: Float,
    private val previousUptimeMillis: Long,
    val previousPosition: Long,
    val previousPressed: Boolean,
    isInitiallyConsumed: Boolean,
    /** The pointer type of the pointer. */
    val type: Int = M_2.a.d(),
    /** The scroll delta of the pointer. */
    val scrollDelta: Long = g_2.b.c()
) {
    /**
     * Starts from the same default as scrollDelta; only the secondary constructor overwrites it.
     */
    private var timestamp: Long = g_2.b.c()

    /**
     * Both flags start equal to isInitiallyConsumed; it is var because copyWithPressure replaces a
     * new copy's holder with its source's.
     */
    private var consumed: d_2 = d_2(isInitiallyConsumed, isInitiallyConsumed)

    private constructor(
        id: Long,
        uptimeMillis: Long,
        position: Long,
        pressed: Boolean,
        pressure: Float,
        previousUptimeMillis: Long,
        previousPosition: Long,
        previousPressed: Boolean,
        isInitiallyConsumed: Boolean,
        type: Int,
        historical: List<Any?>,
        scrollDelta: Long,
        timestamp: Long
    ) : this(
        id = id,
        uptimeMillis = uptimeMillis,
        position = position,
        pressed = pressed,
        pressure = pressure,
        previousUptimeMillis = previousUptimeMillis,
        previousPosition = previousPosition,
        previousPressed = previousPressed,
        isInitiallyConsumed = isInitiallyConsumed,
        type = type,
        scrollDelta = scrollDelta
    ) {
        // A secondary constructor body runs after every property initializer, so the null
        // initializer on historicalData further down has already run and cannot overwrite this
        // value.
        this.historicalData = historical
        this.timestamp = timestamp
    }

    val timestampValue: Long
        get() = timestamp

    /**
     * Reads both flags of the holder, which may be shared with other instances made through
     * copyWithPressure.
     */
    val isConsumed: Boolean
        get() = consumed.a() || consumed.b()

    /**
     * Calls go to the holder object instead of reassigning the field, so every instance sharing
     * that holder sees them.
     */
    fun consume() {
        consumed.c(true)
        consumed.d(true)
    }

    /**
     * Instances made through the primary constructor leave historicalData null, which reads here
     * as an empty list.
     */
    val historical: List<Any?>
        get() = historicalData ?: emptyList()

    private var historicalData: List<Any?>? = null

    /**
     * Returns a copy of this [PointerInputChange] with various properties replaced with the provided
     * values.
     */
    fun copy(
        id: Long = this.id,
        uptimeMillis: Long = this.uptimeMillis,
        position: Long = this.position,
        pressed: Boolean = this.pressed,
        previousUptimeMillis: Long =
            this.previousUptimeMillis,
        previousPosition: Long =
            this.previousPosition,
        previousPressed: Boolean = this.previousPressed,
        type: Int = this.type,
        historical: List<Any?>,
        scrollDelta: Long = this.scrollDelta,
    ): PointerInputChange =
        copyWithPressure(
            id = id,
            uptimeMillis = uptimeMillis,
            position = position,
            pressed = pressed,
            pressure = pressure,
            previousUptimeMillis = previousUptimeMillis,
            previousPosition = previousPosition,
            previousPressed = previousPressed,
            type = type,
            historical = historical,
            scrollDelta = scrollDelta
        )

    // The copy shares this change's consumed state.
    fun copyWithPressure(
        id: Long,
        uptimeMillis: Long,
        position: Long,
        pressed: Boolean,
        pressure: Float,
        previousUptimeMillis: Long,
        previousPosition: Long,
        previousPressed: Boolean,
        type: Int,
        historical: List<Any?>,
        scrollDelta: Long,
    ): PointerInputChange =
        PointerInputChange(
            id = id,
            uptimeMillis = uptimeMillis,
            position = position,
            pressed = pressed,
            pressure = pressure,
            previousUptimeMillis = previousUptimeMillis,
            previousPosition = previousPosition,
            previousPressed = previousPressed,
            isInitiallyConsumed = false,
            type = type,
            historical = historical,
            scrollDelta = scrollDelta,
            timestamp = timestamp
        ).also { it.consumed = consumed }

    /**
     * isConsumed and historical are read at call time, so the same instance can print differently
     * before and after consume.
     */
    override fun toString(): String =
        "PointerInputChange(" +
            "id=${y_2.f(id)}, " +
            "uptimeMillis=$uptimeMillis, " +
            "position=${g_2.t(position)}, " +
            "pressed=$pressed, " +
            "pressure=$pressure, " +
            "previousUptimeMillis=$previousUptimeMillis, " +
            "previousPosition=${g_2.t(previousPosition)}, " +
            "previousPressed=$previousPressed, " +
            "isConsumed=$isConsumed, " +
            "type=${M_2.i(type)}, " +
            "historical=$historical" +
            ",scrollDelta=${g_2.t(scrollDelta)}" +
            ")"
}
