/*
 * Response wrapper holding timezones as plain strings, not typed zone objects.
 */
package app.api.response

class TimezonesResponse(val timezones: List<String>)
