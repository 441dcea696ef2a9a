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
            is ProjectQuery.NameQueryFilter -> {
                // No blank check here, so empty text is still sent as a search.
                query.putLike("search", action.query)
            }

            is ProjectQuery.ArchivedStatusFilter -> {
                query.putEquals(
                    "is_archived_project",
                    action.archived
                )
            }

            is ProjectQuery.WorkSiteIdsFilter -> {
                // When isExclusive is true, the listed work sites are excluded. Otherwise the
                // results are limited to them.
                if (action.isExclusive) {
                    query.putNotEqualsAny(
                        "work_site_id",
                        action.workSiteIds
                    )
                } else {
                    query.putEqualsAny(
                        "work_site_id",
                        action.workSiteIds
                    )
                }
            }

            is ProjectQuery.ExcludeProjectIdsFilter -> {
            }

            is ProjectQuery.GpsCoordinateFilter -> {
                query.putEquals(
                    "lat",
                    action.lat
                )
                // The longitude key is "long", not "lng".
                query.putEquals(
                    "long",
                    action.lng
                )
            }
        }
    }

    query.putPage(page)
    query.putLimit(limit)
    // Results are always sorted by work_site_name ascending, whatever filters are given.
    query.sort {
        applyWorkSiteSort(this)
    }

    return query
}

private fun applyWorkSiteSort(sort: QueryParams.SortBuilder) {
    sort.appendOrder(
        sortBy = "work_site_name",
        ascending = true
    )
}

internal fun List<ProjectQuery>.findExcludeProjectIdsFilter(): ProjectQuery.ExcludeProjectIdsFilter? {
    // Returns the first match or null. The cast cannot fail because find only matches this type.
    return find { it is ProjectQuery.ExcludeProjectIdsFilter }?.let {
        it as ProjectQuery.ExcludeProjectIdsFilter
    }
}
