package app.projects.ui

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.projects.presentation.summary.segment.projecttime.detail.ProjectTimeDetailFragment

/**
 * The pending detail becomes ProjectTimeDetailFragment's arguments.
 */
class ProjectTimeDetailScreen(pendingProjectTimeDetail: PendingProjectTimeDetail) : FragmentDestination(
  fragmentClass = ProjectTimeDetailFragment::class,
  args = pendingProjectTimeDetail)
