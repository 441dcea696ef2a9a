/*
 * Describes navigation to a search screen with the given LocationSearchParams as args;
 * isSiteSearch, true by default, picks SearchWorkSiteFragment, otherwise SearchPlacesFragment.
 */
package app.forms

import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.places.SearchPlacesFragment
import com.elvotec.crew.organization.presentation.worksiteproject.SearchWorkSiteFragment

class SearchSiteOrPlacesAction(pendingAction: LocationSearchParams, isSiteSearch: Boolean = true) :
        FragmentDestination(
                fragmentClass = if (isSiteSearch) SearchWorkSiteFragment::class else SearchPlacesFragment::class,
                args = pendingAction)
