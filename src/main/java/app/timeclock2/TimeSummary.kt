package app.timeclock2

/** Worked time of a card or a week as the API carries it, in whole minutes. */
class TimeSummary(
    val regular: Long,
    val over_time: Long,
    val double_time: Long,
    val paid_break_time: Long,
)
