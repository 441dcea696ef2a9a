/*
 * Supplies text and an icon for search suggestions. Places show their prediction description and
 * projects their project-site label. Projects get the hammer icon, and anything else, including
 * null, gets the location icon.
 */
package app.ui.helpers

import app.forms.SearchSuggestion

fun SearchSuggestion.textOf(): CharSequence {
    return when(this){
        is SearchSuggestion.PlaceSuggestion -> prediction.description
        is SearchSuggestion.ProjectSuggestion -> workSiteProject.toDisplayString()
    }
}

fun SearchSuggestion?.iconRes(): Int {
    return when(this){
        is SearchSuggestion.ProjectSuggestion -> R.drawable.ic_hammer_installed
        else -> R.drawable.ic_location
    }
}
