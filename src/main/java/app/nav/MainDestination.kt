/*
 * Fragment destination that opens MainFragment, optionally forwarding a nested Destination.
 */
package app.nav

import app.auth.model.FragmentDestination
import com.elvotec.crew.app.presentation.main.MainFragment

class MainDestination(destination: Destination? = null) :
    FragmentDestination(MainFragment::class, destination)
