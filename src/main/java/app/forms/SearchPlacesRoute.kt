/*
 * Destination that pairs SearchPlacesFragment's class with a SearchRequest as its pending action.
 */
package app.forms

import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.places.SearchPlacesFragment

class SearchPlacesRoute(pendingAction: SearchRequest): FragmentDestination(SearchPlacesFragment::class, pendingAction)
