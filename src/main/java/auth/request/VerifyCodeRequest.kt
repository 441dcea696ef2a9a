/*
 * Pairs a code with a request_id; neither may be null.
 */
package auth.request

class VerifyCodeRequest(val code: String,  val request_id: String)
