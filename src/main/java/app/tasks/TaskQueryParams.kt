/*
 * Turns a list of task filters into the string query map that the TaskApi list calls accept, using
 * QueryParams to build the entries. Each filter variant writes its own keys, and the start-date
 * sort is added only when neither a keyword search nor a display date is set. Page and limit are
 * always added after the filters.
 */
package app.tasks

import app.core.error.QueryParams
import recurrence.ParticipantRole
import recurrence.Task
import recurrence.TaskFilter

abstract class TaskQueryParams {
    companion object {
        /**  Query a specific task.   */
        fun buildIdFilter(id: Int): Map<String, String> {
            return QueryParams().apply {
                "id".putEquals(id)
            }
        }

        /**
         * Builds the task list query from the given filters, page and limit.
         * Without a search or display date filter the result is sorted by start date.
         */
        fun buildTaskQuery(filters: List<TaskFilter>,
                           page: Int,
                           limit: Int): Map<String, String> {
            // These flags are set inside the loop and read after it, so the sort choice sees every
            // filter no matter where it sits in the list.
            var hasDisplayDate = false
            var hasSearch = false
            return QueryParams().apply {
                filters.forEach { filter ->
                    when (filter) {
                        is TaskFilter.ByEmployee -> {
                            "assign_type".putEqualsAny(
                                filter.assignType.map(::assigneeTypeName)
                            )
                        }
                        is TaskFilter.ByDate -> {
                            "display_dt_unix".putValue(filter.date.toEpochSeconds())
                            hasDisplayDate = true
                        }
                        is TaskFilter.ByStatus -> {
                            "status".putEqualsAny(
                                filter.statuses.map(::completionStatusName)
                            )
                        }
                        is TaskFilter.ByKeywords -> {
                            "search".putValue(filter.query)
                            hasSearch = true
                        }
                        is TaskFilter.ByAll -> {
                            "unassigned_only".putValue("1")
                        }
                    }
                }
                // For example, filters [ByStatus, ByKeywords] set hasSearch, so no sort key is
                // written, while [ByStatus] alone gets the start_dt order.
                if (!hasSearch && !hasDisplayDate) {
                    putSortBy { sortByStartDate(this) }
                }
                putPage(page)
                putLimit(limit)

            }
        }

        private fun sortByStartDate(builder: QueryParams.SortBuilder) {
            builder.appendOrder("start_dt", false)
        }

        /**
         * The when has no else branch, so adding a ParticipantRole stops compilation until that
         * role gets a name here.
         */
        private fun assigneeTypeName(participantRole: ParticipantRole): String {
            return when (participantRole) {
                ParticipantRole.Assignee -> "assignee"
                ParticipantRole.Watcher -> "watcher"
            }
        }

        private fun completionStatusName(status: Task.TaskStatus): String {
            return when (status) {
                Task.TaskStatus.Complete -> "complete"
                Task.TaskStatus.Incomplete -> "incomplete"
            }
        }

    }


}
