package app.ui.helpers

import app.forms.SearchSuggestion
import com.elvotec.crew.R

/** A place's pin or a project's icon; the pin where nothing is chosen. */
fun iconRes(suggestion: SearchSuggestion?): Int =
    if (suggestion is SearchSuggestion.FromWorkSiteProject) R.drawable.ic_project else R.drawable.ic_location

/** The place's name, or the project with its work site. */
fun textOf(suggestion: SearchSuggestion): CharSequence = when (suggestion) {
    is SearchSuggestion.FromPlacePrediction -> suggestion.detail
    is SearchSuggestion.FromWorkSiteProject -> "${suggestion.subtitle} (${suggestion.detail})"
}
