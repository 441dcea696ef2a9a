/*
 * Holds the serializable result of creating a manual time card: an outcome status and the
 * employee's display name.
 */
package app.timeclock2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elvotec.crew.timecards.data.api.model.CreateManualTimeCardResponse")
data class CreateManualTimeCardResponse(
        val status: Status2,
        val employee_display_name: String,
) {
  /**
   * Constants serialize under their own lowercase names, success or failure.
   */
  @SerialName("com.elvotec.crew.timecards.data.api.model.CreateManualTimeCardResponse.Status")
  enum class Status2 {
    success,
    failure;
  }
}
