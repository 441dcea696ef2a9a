/*
 * Holds one page of team members plus overall totals and page position.
 */
package teamtime.ui

data class PagedTeamMembers(
    val total: Int,
    val clockedInCount: Int,
    val members: List<TeamMember>,
    val pageIndex: Int,
    val pageIndexMax: Int
) {
    private val isLastPage: Boolean = pageIndex == pageIndexMax
}
