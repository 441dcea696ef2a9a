/*
 * Lists the project filter kinds as a sealed set of data classes, each with a toString that shows
 * its fields. WorkSiteProjectsPage keeps a List of them as its filters.
 */
package app.model

sealed class ProjectQuery {
    data class ByArchivedProjectStatus(val isArchived: Boolean) : ProjectQuery() {
        override fun toString() = "ByArchivedProjectStatus(isArchived=$isArchived)"
    }

    data class ByGpsCoordinate(
            val placeName: String,
            val lat: Double,
            val lng: Double
    ) : ProjectQuery() {
        override fun toString() = "ByGpsCoordinate(placeName=$placeName, lat=$lat, lng=$lng)"
    }

    data class ByNameLike(val query: String) : ProjectQuery() {
        override fun toString() = "ByNameLike(query=$query)"
    }

    data class ByWorkSitesIn(
            val workSiteIds: List<*>,
            val isExclusive: Boolean = false
    ) : ProjectQuery() {
        override fun toString() = "ByWorkSitesIn(workSiteIds=$workSiteIds, isExclusive=$isExclusive)"
    }

    data class ExcludeProjectIds(val projectIds: Set<Int>) : ProjectQuery() {
        override fun toString() = "ExcludeProjectIds(projectIds=$projectIds)"
    }
}
