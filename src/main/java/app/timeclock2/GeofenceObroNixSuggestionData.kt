/*
 * Pairs an optional geofence work site with an optional list of project suggestions.
 */
package app.timeclock2

import app.workforce.model.WorkSite

data class GeofenceObroNixSuggestionData(
  val geofence: WorkSite?,
  val org_project_suggestions: List<OrgProjectSuggestionsData>?
)
