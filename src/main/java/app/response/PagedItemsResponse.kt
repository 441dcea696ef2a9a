/*
 * Holds one page of Tag items together with its PaginationData.
 */
package app.response

import app.task.Tag
import com.elvotec.core.data.api.model.PaginationData

class PagedItemsResponse(val data: List<Tag>,val meta : PaginationData)
