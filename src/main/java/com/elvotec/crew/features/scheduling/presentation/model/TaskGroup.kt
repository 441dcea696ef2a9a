/*
 * Parcelable description of one task list, made of its organization, title resource and the
 * filters used to query its tasks. Each subclass is one preset. The Employee constructors take the
 * organization from organizationId and use infoId in employee filters.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcelable
import app.access.Employee
import com.elvotec.crew.R
import kotlinx.parcelize.Parcelize
import recurrence.ParticipantRole
import recurrence.TaskFilter

@Parcelize
sealed class TaskGroup : Parcelable {

    abstract val orgId: Int

    abstract val titleRes: Int

    abstract val filters: List<TaskFilter>

    data class MyTasks(
            override val orgId: Int,
            override val filters: List<TaskFilter>
    ) : TaskGroup() {
        // Titles are getters rather than constructor properties, so they are neither parcelled nor
        // part of equality.
        override val titleRes: Int get() = R.string.my_tasks

        // Keeps only tasks where this employee has the Assignee role.
        constructor(employee: Employee) : this(
                employee.organizationId,
                listOf(TaskFilter.ByEmployee(employee.infoId, listOf(ParticipantRole.Assignee)))
        )
    }

    data class AllTasks(override val orgId: Int) : TaskGroup() {
        override val titleRes: Int get() = R.string.all_tasks

        /**
         * AllTasks has no filters, so only orgId is parcelled and compared.
         */
        override val filters: List<TaskFilter> get() = listOf()
    }

    data class UnassignedTasks(
            override val orgId: Int,
            override val filters: List<TaskFilter>
    ) : TaskGroup() {
        override val titleRes: Int get() = R.string.unassigned

        /**
         * Uses TaskFilter.ByAll whatever the employee is; only organizationId is taken from it.
         */
        constructor(employee: Employee) : this(
                employee.organizationId,
                listOf(TaskFilter.ByAll)
        )
    }

    data class WatchedTasks(
            override val orgId: Int,
            override val filters: List<TaskFilter>
    ) : TaskGroup() {
        override val titleRes: Int get() = R.string.watched

        /**
         * Matches tasks where this employee is either an Assignee or a Watcher.
         */
        constructor(employee: Employee) : this(
                employee.organizationId,
                listOf(TaskFilter.ByEmployee(employee.infoId, listOf(ParticipantRole.Assignee, ParticipantRole.Watcher)))
        )
    }
}
