/*
 * Builds the work-site list query from project filters: name search, archived flag, an include or
 * exclude list of work site ids, and GPS coordinates, then page, limit and a fixed sort.
 * ExcludeProjectIds adds nothing to the query; findExcludeProjectIdsFilter returns it from the
 * list instead.
 */
package tellenix.service

import app.core.error.QueryParams
import app.model.ProjectQuery

internal fun buildWorkSiteQuery(
    filters: List<ProjectQuery>,
    page: Int,
    limit: Int
): Map<String, String> {
    val query = QueryParams()

    filters.forEach { action ->
        when (action) {
            is ProjectQuery.ByNameLike -> {
                // No blank check here, so an empty search text still adds a like condition.
                query.apply { "search".putLike(action.query) }
            }

            is ProjectQuery.ByArchivedProjectStatus -> {
                query.apply { "is_archived_project".putEquals(action.isArchived) }
            }

            is ProjectQuery.ByWorkSitesIn -> {
                // isExclusive picks not-equals-any over equals-any on the same work_site_id key.
                if (action.isExclusive) {
                    query.apply { "work_site_id".putNotEqualsAny(action.workSiteIds) }
                } else {
                    query.apply { "work_site_id".putEqualsAny(action.workSiteIds) }
                }
            }

            is ProjectQuery.ExcludeProjectIds -> {
            }

            is ProjectQuery.ByGpsCoordinate -> {
                // Latitude and longitude are sent as two separate equals conditions.
                query.apply { "lat".putEquals(action.lat) }
                query.apply { "long".putEquals(action.lng) }
            }
        }
    }

    query.putPage(page)
    query.putLimit(limit)
    // The sort is added after every filter and is always ascending by work_site_name.
    query.putSortBy {
        applyWorkSiteSort(this)
    }

    return query
}

private fun applyWorkSiteSort(sort: QueryParams.SortBuilder) {
    sort.appendOrder(
        selector = "work_site_name",
        ascending = true
    )
}

/**
 * Returns the first ExcludeProjectIds in list order, or null; the cast always holds because find
 * matched that type.
 */
internal fun List<ProjectQuery>.findExcludeProjectIdsFilter(): ProjectQuery.ExcludeProjectIds? {
    return find { it is ProjectQuery.ExcludeProjectIds }?.let {
        it as ProjectQuery.ExcludeProjectIds
    }
}
