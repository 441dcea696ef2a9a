/*
 * Names a destination that opens ProjectsActivityFiltersFragment with Args built from the
 * organization id and the current report filters.
 */
package app.projects.ui

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.projects.presentation.filtering.ProjectsActivityFiltersFragment
import scheduling.filter.ProjectActivityFiltersState

class ProjectFiltersScreen(orgId: Int, filters: List<app.activity.ReportFilter>) :
  FragmentDestination(ProjectsActivityFiltersFragment::class, ProjectActivityFiltersState.Args(orgId, filters))
