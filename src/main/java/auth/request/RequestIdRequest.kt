/*
 * Wraps one non-null request_id string in its own type.
 */
package auth.request

class RequestIdRequest(val request_id: String)
