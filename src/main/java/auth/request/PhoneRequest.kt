/*
 * Wraps a single non-null mobile number in its own type.
 */
package auth.request

class PhoneRequest(val mobile: String)
