package app.auth.model

/**
 * A CharSequence which holds a value, pointing to specific date among calendar and info
 * from time zone which is used to calculate this date and time.
 */
data class DateTimeText(
        val value: String,
        val dateTime: String,
        val zone: String
) : CharSequence by value {

    /**
     * Only value is printed, instead of the data class's three-field form.
     */
    override fun toString(): String = value
}
