/*
 * Pairs an integer id with a message, compared as a data class.
 */
package app.activity

data class ProjectReportResult(val id: Int, val message: String)
