/*
 * Converts a checklist payload into a recurrence.CheckList by mapping each item in order through
 * mapTask. mapTask resolves the creator and any updater through UserMapper and the status string
 * through StatusMapper.
 */
package app.mapping

import app.access.UpdateInfo
import app.mapper.UserMapper
import recurrence.CheckListItem

class GroupMapper(
    private val profileInfoMapper: UserMapper,
    private val statusMapper: StatusMapper
) {
    fun mapGroup(data: app.task.Checklist): recurrence.CheckList = recurrence.CheckList(
        data.id,
        data.items.map { mapTask(it) }
    )

    fun mapTask(data: app.task.ChecklistItem): CheckListItem {
        val createdBy = profileInfoMapper.toUser(data.created_by)
        return CheckListItem(
            data.id,
            data.description,
            statusMapper.parseStatus(data.status),
            UpdateInfo(
                createdBy, data.created_at_unix.toDate()
            ),
            if (data.updated_by != null && data.updated_at_unix != null) {
                UpdateInfo(
                    if (data.updated_by.id != data.created_by.id) {
                        profileInfoMapper.toUser(data.updated_by)
                    } else {
                        createdBy
                    },
                    data.updated_at_unix.toDate()
                )
            } else {
                null
            },
            data.is_recurring
        )
    }
}
