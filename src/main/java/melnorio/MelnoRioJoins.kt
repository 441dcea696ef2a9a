package melnorio

import app.activity.MelnoRioPage
import app.activity.ProjectTime
import app.cache2.LoadProgress

/*
 * The names the project-time page (ProjectTimeFragment) and its view model call each other, the page
 * and the project time by, joined to the members those classes hold.
 */

/** The page's workers' project time (none before a page is loaded). */
@Suppress("UNCHECKED_CAST")
val MelnoRioPage?.items: List<ProjectTime> get() = this?.data as List<ProjectTime>? ?: emptyList()

val MelnoRioPage.pageInfo: LoadProgress get() = pagination

val LoadProgress.hasMore: Boolean get() = !isLastPage

fun ProjectTime.distinctApprovalStatuses() = distinctApprovalStatuses

fun MelnoRioViewModel.updateSelectedMelnoRio(projectTime: ProjectTime) = toggleProjectTime(projectTime)

fun MelnoRioViewModel.navigateToEmployeeTelreRa(projectTime: ProjectTime) = openProjectTimeEditor(projectTime.projectId)

fun MelnoRioViewModel.loadMoreMelnoRio() = refresh()

fun MelnoRioViewModel.reloadMelnoRio() = forceReload()

fun MelnoRioViewModel.approveAll() = approveAllMelnoRio()

fun MelnoRioViewModel.approveSelected() = approveSelectedMelnoRio()
