/*
 * Wraps a list of LabelColor values under a single data field.
 */
package app.response

import app.task.LabelColor

class ListWrapper(val data: List<LabelColor>)
