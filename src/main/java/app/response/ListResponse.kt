/*
 * Wraps a list of Checklist items under a single data field.
 */
package app.response

import app.task.Checklist

class ListResponse(val data: List<Checklist>)
