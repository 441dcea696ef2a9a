package app.timecard9

import app.cache2.LoadProgress
import app.cache2.StateHolder

/**
 * Holds the results of a time cards query together with its summary and filters.
 */
data class TimeCardsPage(
	val entries: List<TimeCard>,
	val timeSummary: TimeSummary,
	val orgId: Int,
	val filters: List<TimeCardFilter>,
	val pagination: LoadProgress
) : StateHolder() {
	override val source: LoadProgress get() = pagination
	/**
	 * Prints all five properties, including every card in entries, so output grows with the page
	 * size.
	 */
	override fun toString() = "TimeCardsPage(" +
		"entries=$entries, " +
		"timeSummary=$timeSummary, " +
		"orgId=$orgId, " +
		"filters=$filters, " +
		"pagination=$pagination)"
}
