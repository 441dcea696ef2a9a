package app.geo

import java.math.BigDecimal
import java.math.RoundingMode

object NumberRounder {
    /**
     * Rounds half up to the given number of decimals.
     */
    fun round(value: Float, decimals: Int = 0): Float =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()
}
