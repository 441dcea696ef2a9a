/*
 * Holds one page of Task items together with its PaginationData.
 */
package app.response

import app.task.Task
import com.elvotec.core.data.api.model.PaginationData

class PagedGroupResponse(val data: List<Task>,val meta: PaginationData)
