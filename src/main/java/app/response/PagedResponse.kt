/*
 * Holds one page of TaskEvent items together with its PaginationData.
 */
package app.response

import app.task.TaskEvent
import com.elvotec.core.data.api.model.PaginationData

class PagedResponse(val data: List<TaskEvent>,val meta: PaginationData)
