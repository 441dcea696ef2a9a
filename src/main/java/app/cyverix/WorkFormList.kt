/*
 * Wraps a list of WorkForm values under a single data field.
 */
package app.cyverix

import jalbefen.WorkForm

class WorkFormList(
    val data: List<WorkForm>
)
