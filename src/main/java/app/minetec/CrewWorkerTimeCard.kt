package app.minetec

import app.access.EmployeeInfoLite

/**
 * The time cards of a single worker.
 */
data class CrewWorkerTimeCard(
    val worker: EmployeeInfoLite,
    val timeCards: List<CrewTimeCard>
)
