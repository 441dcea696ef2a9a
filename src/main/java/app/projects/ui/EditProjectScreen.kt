/*
 * A navigation destination that opens EditProjectFragment and passes the project detail as its
 * positional arguments.
 */
package app.projects.ui

import com.elvotec.crew.features.projects.presentation.edit.EditProjectFragment
import app.activity.ProjectDetail
import app.auth.model.FragmentDestination

class EditProjectScreen(projectDetail: ProjectDetail) : FragmentDestination(
  fragmentClass = EditProjectFragment::class,
  projectDetail
)
