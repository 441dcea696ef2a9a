/*
 * Singleton FragmentDestination for AddTimeCardFragment, built from the fragment class alone with
 * no content.
 */
package app.timecard.create

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.timecardcreate.presentation.AddTimeCardFragment

object AddTimeCardScreen : FragmentDestination(AddTimeCardFragment::class) {

}
