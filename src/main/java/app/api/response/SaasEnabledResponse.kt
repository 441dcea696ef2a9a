package app.api.response

/**
 * The answer to turning an employee's time tracking on or off: whether it is on now.
 */
class SaasEnabledResponse(val is_enabled: Boolean)
