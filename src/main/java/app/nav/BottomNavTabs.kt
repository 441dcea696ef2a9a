/*
 * Holds the split produced by BottomNavTab.buildTabs and decides which tab id should be selected.
 */
package app.nav

data class BottomNavTabs(
    val mainTabs: List<BottomNavTab>,
    val moreTabs: List<BottomNavTab>,
    val unavailableTabs: List<BottomNavTab>,
) {
    companion object {
        private val EMPTY = BottomNavTabs(emptyList(), emptyList(), emptyList())

        val empty: BottomNavTabs
            get() = EMPTY
    }

    /**
     * Keeps tabId only if it names a main tab; otherwise it falls back to the first main tab, or 0
     * when there are none.
     */
    fun resolveTabId(tabId: Int?): Int {
        return if (tabId == null || mainTabs.isEmpty() || mainTabs.none { it.id == tabId }) {
            mainTabs.firstOrNull()?.id ?: 0
        } else {
            tabId
        }
    }
}
