/*
 * Maps tag and label-colour payloads into recurrence types. mapResponse turns a paged response
 * into a LabelsPage for one organisation.
 */
package app.mapping

import timber.log.Timber as Logger
import app.response.PagedItemsResponse
import app.task.LabelColor
import app.task.Tag
import recurrence.Label
import recurrence.LabelsPage

class LabelMapper {
    fun mapLabel(data: LabelColor): recurrence.LabelColor {
        return recurrence.LabelColor(data.label, data.color)
    }

    fun mapItem(organization: Int, data: Tag): Label {
        return Label(id = data.id, orgId = organization, name = data.label, rgbColor = data.color)
    }

    /**
     * Any Throwable from mapItem is logged and turned into null. Because mapResponse uses
     * mapNotNull, a bad tag is skipped instead of failing the whole page.
     */
    fun mapItemSafely(orgId: Int, data: Tag): Label? {
        return try {
            mapItem(orgId, data)
        } catch (e: Throwable) {
            Logger.e(e, "Data error")
            null
        }
    }

    fun mapResponse(orgId: Int, response: PagedItemsResponse): LabelsPage {
        val items = response.data.mapNotNull { mapItemSafely(orgId, it) }
        return LabelsPage(
            data = items,
            orgId = orgId,
            source = response.meta.toPagination()
        )
    }
}
