package melnorio

import app.activity.ProjectTimesPage
import app.activity.ProjectTime
import app.cache2.LoadProgress

/*
 * The names the project-time page (ProjectTimeFragment) and its view model call each other, the page
 * and the project time by, joined to the members those classes hold.
 */

/** The page's workers' project time (none before a page is loaded). */
@Suppress("UNCHECKED_CAST")
val ProjectTimesPage?.items: List<ProjectTime> get() = this?.data as List<ProjectTime>? ?: emptyList()

val ProjectTimesPage.pageInfo: LoadProgress get() = pagination

val LoadProgress.hasMore: Boolean get() = !isLastPage

fun ProjectTime.distinctApprovalStatuses() = distinctApprovalStatuses

fun ProjectTimesViewModel.updateSelectedProjectTimes(projectTime: ProjectTime) = toggleProjectTime(projectTime)

fun ProjectTimesViewModel.navigateToEmployeeProjectTimeDetail(projectTime: ProjectTime) = openProjectTimeEditor(projectTime.projectId)

fun ProjectTimesViewModel.loadMoreProjectTimes() = refresh()

fun ProjectTimesViewModel.reloadProjectTimes() = forceReload()

fun ProjectTimesViewModel.approveAll() = approveAllProjectTimes()

fun ProjectTimesViewModel.approveSelected() = approveSelectedProjectTimes()
