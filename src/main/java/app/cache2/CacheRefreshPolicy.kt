package app.cache2

/**
 * Controls refresh timing for a cache entry.
 *
 * @param refreshInterval Preferred refresh cadence.
 * @param canRefreshWhenEmpty Whether an empty entry may be refreshed.
 * @param forceRefreshOnForegrounded Whether foregrounding should force a refresh.
 */
data class CacheRefreshPolicy(
    val refreshInterval: Duration2,
    val canRefreshWhenEmpty: Boolean = false,
    val forceRefreshOnForegrounded: Boolean = false
)
