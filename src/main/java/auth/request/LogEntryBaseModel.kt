package auth.request

/**
 * POST /request_otp: the e-mail and/or mobile number to send a one-time code to.
 */
class LogEntryBaseModel(val email: String?, val mobile: String?)
