package app.workform.library

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.jalbefen.presentation.WorkFormLibraryFragment

/**
 * The Work forms tab: the organization's form library.
 */
object WorkFormLibraryDestination : FragmentDestination(WorkFormLibraryFragment::class)
