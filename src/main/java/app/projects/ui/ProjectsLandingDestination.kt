/*
 * Single navigation destination that opens ProjectsLandingFragment.
 */
package app.projects.ui

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingFragment

object ProjectsLandingDestination : FragmentDestination(ProjectsLandingFragment::class)
