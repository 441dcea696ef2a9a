/*
 * Holds one page of activity feed items with its pagination data.
 */
package app.pagination2

import app.reports.ActivityFeedItem
import com.elvotec.core.data.api.model.PaginationData

class ActiveTimeCardsPage(
    val data: List<ActivityFeedItem>,
    val meta: PaginationData
)
