/*
 * A navigation destination that opens CreateProjectFragment with the new-project content as its
 * arguments.
 */
package app.projects.ui

import com.elvotec.crew.features.projects.presentation.create.CreateProjectFragment
import app.auth.model.FragmentDestination

class CreateProjectScreen(content: NewProjectContent) : FragmentDestination(CreateProjectFragment::class, content)
