/*
 * Describes navigation to SearchWorkSiteFragment, passing the given ProjectSearchParams unchanged
 * as its arguments.
 */
package app.forms

import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.worksiteproject.SearchWorkSiteFragment

class SearchWorkSiteAction(pendingAction: ProjectSearchParams) :
        FragmentDestination(
                fragmentClass = SearchWorkSiteFragment::class,
                args = pendingAction)
