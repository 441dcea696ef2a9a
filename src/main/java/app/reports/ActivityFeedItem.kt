/*
 * Represents one activity feed entry as shared metadata (ActivityFeedInfo) paired with a payload
 * from the sealed ActivityFeedType. Callers can branch on the payload with an exhaustive when over
 * its empty, employee, action and note cases. Each case exposes an id, and the empty case's getter
 * always returns 0.
 */
package app.reports

import app.models.ContactInfo
import app.time.Timestamp
import app.timecard.FileAttachment

class ActivityFeedItem(
  val info: ActivityFeedInfo,
  val type: ActivityFeedType
) {

  sealed class ActivityFeedType {
    abstract val id: Int

    object ActivityFeedEmpty : ActivityFeedType() {
      override val id: Int
        get() = 0
    }

    class ActivityFeedEmployee(
      override val id: Int,
      val type: String,
      val employee: ContactInfo
    ) : ActivityFeedType()

    class ActivityFeedAction(
      override val id: Int,
      val created_by: ContactInfo,
      val action_name: String,
      val task: TaskRef,
      val data: Employee
    ) : ActivityFeedType()

    /**
     * Only file_attachments, task and time_card are nullable here; photos is a non-null list, so
     * only those three need null checks.
     */
    class ActivityFeedNote(
      override val id: Int,
      val description: String,
      val photos: List<String>,
      val file_attachments: List<FileAttachment>?,
      val created_by: ContactInfo,
      val task: TaskRef?,
      val time_card: TimeCardEntry?
    ) : ActivityFeedType()
  }

  class ActivityFeedInfo(
    val activity_feed_timestamp: Timestamp,
    val activity_feed_type: String,
    val activity_feed_projects: List<OrgProjectWorkSite>,
    val activity_feed_project_count: Int?
  )

}
