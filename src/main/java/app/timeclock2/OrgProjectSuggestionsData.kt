package app.timeclock2

import app.workforce.model.CodedName

/**
 * Contains the initial suggestions for a Project, including a list of Org Cost Code Suggestions
 */
data class OrgProjectSuggestionsData(
    val id: Int,
    val name: String,
    val org_cost_code_suggestions: List<CodedName>,
)
