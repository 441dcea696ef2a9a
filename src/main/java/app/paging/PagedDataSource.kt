package app.paging

import app.clock.model.ClockEntry
import app.clock.model.WorkFlowTrigger
import kotlinx.coroutines.flow.Flow

/**
 * The workflow triggers of a clock entry (the Kotlin form of PagedDataSource.java, whose suspend members Kotlin
 * callers need): the forms to fill, marking one submitted, and marking the trigger displayed.
 */
interface PagedDataSource {
    fun observePages(sourceEntity: ClockEntry): Flow<WorkFlowTrigger?>

    suspend fun fetchPage(entry: ClockEntry, workFormId: Int)

    suspend fun loadAll(entry: ClockEntry)
}
