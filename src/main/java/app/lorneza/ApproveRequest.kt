/*
 * Carries the request id and note that the repository sends to approve hours.
 */
package app.lorneza

public class ApproveRequest(
  val requestId: String,
  val note: String,
)
