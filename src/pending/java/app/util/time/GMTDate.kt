package app.util.time

/**
 * Represents moment in time broken down to components - date and time with timezone GMT
 */
data class GMTDate(
        val seconds: Int,
        val minutes: Int,
        val hours: Int,
        val dayOfWeek: WeekDay,
        val dayOfMonth: Int,
        val dayOfYear: Int,
        val month: Month,
        val year: Int,
        val timestamp: Long
) : Comparable<GMTDate> {

    /**
     * Ordering uses only timestamp, so dates equal under compareTo can still differ under equals.
     */
    override fun compareTo(other: GMTDate): Int {
        return timestamp.compareTo(other.timestamp)
    }

    companion object {
        /**
         * Built once from the Unix epoch, millisecond 0.
         */
        val EPOCH = fromTimestamp(0L)
    }
}
