package app.timeclock2

import app.workforce.model.CodedName
import app.workforce.model.WorkSite

/**
 * Cached projects, work sites and cost codes, keyed by id, with the project links between them.
 */
data class CachedWorksiteProjectsData(
  val projects: Map<String, CachedProjectInfoData>,
  val work_sites: Map<String, WorkSite>,
  val cost_codes: Map<String, CodedName>,
  val project_to_work_sites: Map<String, List<String>>,
  val project_to_cost_codes: Map<String, List<String>>,
) {
  /**
   * Value in the projects map; its Int id sits beside the map's String key.
   */
  data class CachedProjectInfoData(
    val id: Int,
    val name: String,
    val customer: String?,
  )
}
