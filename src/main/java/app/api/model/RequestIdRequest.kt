/*
 * Carries a single non-null request identifier string as its only field.
 */
package app.api.model

class RequestIdRequest(
  val request_id: String,
)
