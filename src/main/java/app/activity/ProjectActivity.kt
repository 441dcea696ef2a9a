/*
 * Models one activity entry for a work site: its details, the projects it belongs to, who created
 * it and when. The sealed ActivityDetails hierarchy holds the kind-specific data, and each variant
 * takes its id from its note, its task or its own field. The small interfaces cut across the
 * variants so callers can read a description, task or time card without matching each kind.
 */
package app.activity

import app.access.ProfileInfo
import java.util.Date

data class ProjectActivity(
        val details: ActivityDetails,
        val workSite: WorkSiteInfo,
        val projects: List<ProjectFeedInfo>,
        val hasMultipleProjects: Boolean,
        val createdBy: ProfileInfo,
        val createdDate: Date
) {
    init {
        // An empty list fails construction, so every instance has at least one project;
        // hasMultipleProjects is passed in, not computed from the list size.
        if (projects.isEmpty()) throw IllegalArgumentException("The list of projects cannot be empty")
    }

    sealed class ActivityDetails {
        /**
         * For example, a TaskComplete for task 7 has id 7.
         */
        abstract val id: Int

        data class TimeCardNote(
                override val timeCard: TimeCardInfo,
                override val note: NoteInfo
        ) : ActivityDetails(), TimeCardHolder, Noted {
            override val id: Int get() = note.id
        }

        data class GeofenceEntry(
                override val id: Int
        ) : ActivityDetails()

        data class GeofenceExit(
                override val id: Int
        ) : ActivityDetails()


        data class TaskNote(
                override val task: TaskInfo,
                override val note: NoteInfo
        ) : ActivityDetails(), TaskHolder, Noted {
            override val id: Int get() = note.id
        }

        data class TaskComplete(
                override val task: TaskInfo
        ) : ActivityDetails(), TaskHolder {
            override val id: Int get() = task.id
        }

        /**
         * The checklist variants store their own id and description and also expose their task, so
         * TaskHolder code handles them like task notes.
         */
        data class CheckListItemComplete(
                override val id: Int,
                override val description: String,
                override val task: TaskInfo
        ) : ActivityDetails(), Describable, TaskHolder


        data class CheckListItemIncomplete(
                override val id: Int,
                override val description: String,
                override val task: TaskInfo
        ) : ActivityDetails(), Describable, TaskHolder


        data class WorkSiteNote(
                override val note: NoteInfo,
        ): ActivityDetails(), Noted {
            override val id: Int get() = note.id
        }

    }

    interface Describable {
        val description: String
    }

    /**
     * TimeCardNote, TaskNote and WorkSiteNote thus become Describable without storing a
     * description.
     */
    interface Noted : Describable {
        val note: NoteInfo

        // A noted item is described by its note's text.
        override val description: String get() = note.description
    }

    interface TaskHolder {
        val task: TaskInfo
    }

    /**
     * Only TimeCardNote implements this, so a time card is reachable only from that variant.
     */
    interface TimeCardHolder {
        val timeCard: TimeCardInfo
    }

}
