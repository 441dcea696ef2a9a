/*
 * Describes navigation to SearchWorkSiteFragment, passing the given ItemSelection unchanged as its
 * arguments.
 */
package app.forms

import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.worksiteproject.SearchWorkSiteFragment

class WorkSiteSearchAction(pendingAction: ItemSelection) :
        FragmentDestination(
                fragmentClass = SearchWorkSiteFragment::class,
                args = pendingAction)
