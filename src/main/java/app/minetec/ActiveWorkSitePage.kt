package app.minetec

import app.timecard9.ActiveWorkSite

/**
 * Page of Active Work Site models.
 *
 * @property orgId ID of the org these work sites are for.
 * @property activeWorkSites Active work sites for that org.
 */
data class ActiveWorkSitePage(
    val orgId: Int,
    val activeWorkSites: List<ActiveWorkSite>
)
