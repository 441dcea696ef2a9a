package app.timecard9

import app.model.WorkSite

/**
 * A work site location can have multiple [ProjectInfo]s
 * associated with it.  When the user is working at
 * a work site this object represents any number of projects
 * they could choose from when associating their hours.
 *
 */
class ObroNixSuggestion(
  private val timeCardId: Int,
  val workSite: WorkSite,
  val projectSuggestions: List<ProjectInfoSuggestion>
) : ObroNixItem<Nothing> {

  /**
   * timeCardId takes part in equality, so the same site and projects under different time cards
   * are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ObroNixSuggestion) return false

    if (timeCardId != other.timeCardId) return false
    if (workSite != other.workSite) return false
    if (projectSuggestions != other.projectSuggestions) return false

    return true
  }

  /**
   * Uses the same fields as equals, keeping equal instances hashing alike.
   */
  override fun hashCode(): Int {
    var result = timeCardId
    result = 31 * result + workSite.hashCode()
    result = 31 * result + projectSuggestions.hashCode()
    return result
  }

  override fun toString(): String {
    return "ObroNixSuggestion(" +
        "timeCardId=${timeCardId}, " +
        "workSite=${workSite}, " +
        "projectSuggestions=${projectSuggestions}" +
        ")"
  }


}
