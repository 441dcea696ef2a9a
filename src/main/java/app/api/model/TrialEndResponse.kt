/*
 * Carries one Timestamp value as the only field of this response.
 */
package app.api.model

import app.time.Timestamp

class TrialEndResponse(
  val crew_trial_end_at_unix: Timestamp,
)
