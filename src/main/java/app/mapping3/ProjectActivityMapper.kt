package app.mapping3

import app.activity.NoteInfo
import app.activity.ProjectActivity
import app.activity.ProjectActivity.ActivityDetails
import app.activity.ProjectActivityPage
import app.activity.ProjectFeedInfo
import app.activity.TaskInfo
import app.activity.TimeCardInfo
import app.activity.WorkSiteInfo
import app.mapper.UserMapper
import app.pagination2.ActiveTimeCardsPage
import app.reports.ActivityFeedItem
import app.reports.ActivityFeedItem.ActivityFeedType
import app.reports.OrgProjectWorkSite
import app.timesheet.mapping.WorkEntryMapper
import timber.log.Timber
import java.util.TimeZone

internal class ProjectActivityMapper(
    private val noteMapper: WorkEntryMapper,
    private val profileInfoMapper: UserMapper
) {

    private fun logger() = Timber.tag("ProjectActivityMapper")

    private fun logError(message: String) {
        logger().d(IllegalArgumentException(message))
    }

    /**
     * Convert possibly multiple worksite responses to one worksite and a list of projects (associated with the worksite).
     */
    private fun buildWorksite(list: List<OrgProjectWorkSite>): Pair<WorkSiteInfo, List<ProjectFeedInfo>> {
        require(list.isNotEmpty())
        // The first entry decides the worksite. Later entries with another work_site_id are logged
        // and left out, not merged.
        val first  = list.first()
        val data = WorkSiteInfo(first.work_site_id, first.work_site_name)
        val projects = list.mapNotNull { response ->
            if (response.work_site_id == data.id) {
                ProjectFeedInfo(response.org_project_id, response.org_project_name, response.org_customer_name)
            } else {
                logError("Worksite id mismatch")
                null
            }
        }
        return data to projects
    }

    /**
     * Returns null for any item that cannot be mapped, so one bad feed item is dropped instead of
     * failing the whole page. index only appears in log messages.
     */
    private fun mapActivity(index: Int, resp: ActivityFeedItem): ProjectActivity? {
        val responseData = resp.info
        // This must run before buildWorksite, whose require would throw on an empty project list;
        // here the item is only dropped.
        when {
            responseData.activity_feed_projects.isEmpty() -> {
                logError("List of project is empty for `${responseData.activity_feed_type}` ${resp.type.id}, index=$index")
                return null
            }
        }
        // The server's count wins over the list size: a count of 3 with one listed project still
        // gives true. The list size is used only when the count is null.
        val hasMultipleProjects = (responseData.activity_feed_project_count ?: responseData.activity_feed_projects.size) > 1
        val (location, projects) = buildWorksite(responseData.activity_feed_projects)
        val date = responseData.activity_feed_timestamp.toDate()

        // Each branch yields the details paired with the user shown as the item's creator. For
        // geofence events that user is the employee.
        val (details, createdBy) = when (val type = resp.type) {
            ActivityFeedType.ActivityFeedEmpty -> {
                logError("Unknown activity_feed_type=`${responseData.activity_feed_type}`")
                return null
            }
            is ActivityFeedType.ActivityFeedEmployee -> {
                val employee = profileInfoMapper.toUser(type.employee)
                val details = when (val eventType = type.type) {
                    "worker_exited" -> {
                        ActivityDetails.GeofenceExit(type.id)
                    }
                    "worker_entered" -> {
                        ActivityDetails.GeofenceEntry(type.id)
                    }
                    else -> {
                        logError("Unsupported geofence event type=`$eventType`")
                        return null
                    }
                }
                details to employee
            }
            is ActivityFeedType.ActivityFeedNote -> {
                val employee = profileInfoMapper.toUser(type.created_by)
                // If file_attachments exist in the note, convert them to the expected attachment type
                // otherwise return an empty list of an attachments.
                val attachments = type.file_attachments?.map { attachment ->
                    noteMapper.toAttachment(attachment)
                } ?: listOf()

                val data = NoteInfo(type.id, type.description, type.photos, attachments)
                // The note kind comes from the activity_feed_type string, not from the subclass.
                // Task and time card notes need their nested object or the item is dropped.
                val details = when (responseData.activity_feed_type) {
                    "note.work_site" -> {
                        ActivityDetails.WorkSiteNote(data)
                    }
                    "note.task" -> {
                        val task = type.task
                        if (task == null) {
                            logError("No task returned for task note ${data.id}, index=$index")
                            return null
                        }
                        ActivityDetails.TaskNote(TaskInfo(task.id, task.title), data)
                    }
                    "note.time_card" -> {
                        val card = type.time_card
                        if (card == null) {
                            logError("No time card returned for time card note ${data.id}, index=$index")
                            return null
                        }
                        ActivityDetails.TimeCardNote(
                            TimeCardInfo(
                                card.id,
                                card.start_dt_unix.toDate(),
                                card.end_dt_unix?.toDate(),
                                TimeZone.getTimeZone(card.timezone)
                            ), data
                        )
                    }
                    else -> {
                        logError("Unsupported note type `${responseData.activity_feed_type}`, index=$index")
                        return null
                    }
                }
                details to employee
            }
            is ActivityFeedType.ActivityFeedAction -> {
                val createdBy = profileInfoMapper.toUser(type.created_by)
                val task = type.task
                val taskInfo = TaskInfo(task.id, task.title)
                // Here the inner when already builds the (details, creator) pair, so this branch
                // returns it as-is at 199.
                val details = when (type.action_name) {
                    "change_task_status" -> {
                        // Only "complete" is mapped for task status changes; any other status
                        // drops the item.
                        when (val changedStatus = type.data.changed_status) {
                            "complete" -> {
                                val details = ActivityDetails.TaskComplete(taskInfo)
                                details to createdBy
                            }
                            else -> {
                                logError("Unsupported task changed_status=`$changedStatus`, index=$index")
                                return null
                            }
                        }
                    }
                    "change_checklist_item_status" -> {
                        val checkListDescription = type.data.checklist_item_description
                        // The description is checked before the status, so a missing description
                        // drops the item whatever its status.
                        if (checkListDescription == null) {
                            logError("No checklist description returned for change_checklist_item_status, index=$index")
                            return null
                        }
                        when (val changedStatus = type.data.changed_status) {
                            "complete" -> {
                                val details = ActivityDetails.CheckListItemComplete(type.id, checkListDescription, taskInfo)
                                details to createdBy
                            }
                            "incomplete" -> {
                                val details = ActivityDetails.CheckListItemIncomplete(type.id, checkListDescription, taskInfo)
                                details to createdBy
                            }
                            else -> {
                                logError("Unsupported check list changed_status=`$changedStatus`, index=$index")
                                return null
                            }
                        }
                    }
                    else -> {
                        logError("Unsupported task log action_name=`${type.action_name}`, index=$index")
                        return null
                    }
                }
                details
            }
        }
        return ProjectActivity(details, location, projects, hasMultipleProjects, createdBy, date)
    }

    fun map(orgId: Int, filters: List<app.activity.ReportFilter>, response: ActiveTimeCardsPage): ProjectActivityPage {
        // The index counts across pages and is only used in log messages
        val data = response.data.mapIndexedNotNull { index, resp ->
            mapActivity(index + (response.meta.current_page - 1) * response.meta.per_page, resp)
        }
        val pagination = response.meta.toPagination()
        return ProjectActivityPage(data, orgId, filters, pagination)
    }

}
