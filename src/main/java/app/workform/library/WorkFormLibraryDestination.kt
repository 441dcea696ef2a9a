package app.workform.library

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.jalbefen.presentation.JalbeFenLibraryFragment

/**
 * The Work forms tab: the organization's form library.
 */
object WorkFormLibraryDestination : FragmentDestination(JalbeFenLibraryFragment::class)
