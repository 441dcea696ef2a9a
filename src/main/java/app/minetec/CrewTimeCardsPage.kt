package app.minetec

import java.util.Date
import java.util.TimeZone

/**
 * Page of crew Time Card models.
 *
 * @property params Parameters the time cards were requested with.
 * @property timeCards Time cards for that org.
 */
data class CrewTimeCardsPage(
    val params: CrewTimeCardsParams,
    val timeCards: List<CrewTimeCard>,
    val workerTimeCards: List<CrewWorkerTimeCard>,
    val isPolled: Boolean
) {
    /**
     * Gathers every worker's cards and reports whether any is Open; timeCards is not consulted.
     * With no worker cards the result is false.
     */
    fun hasOpenTimeCards() =
        workerTimeCards
            .fold(mutableListOf<CrewTimeCard>()) { acc, i -> acc.also { it.addAll(i.timeCards) } }
            .any { tc -> tc.status == CrewTimeCard.TimeCardStatus.Open }

    data class CrewTimeCardsParams(
        val orgId: Int,
        val filterDate: Date,
        val timeZone: TimeZone
    )
}
