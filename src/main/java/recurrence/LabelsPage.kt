/*
 * Carries one organization's list of labels together with its load progress, which it supplies as
 * StateHolder's source.
 */
package recurrence

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class LabelsPage(
	val data: List<Label>,
	val orgId: Int,
	override val source: LoadProgress,
) : StateHolder()
