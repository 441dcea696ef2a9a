/*
 * Result holder that accepts data only as a List, returning null for anything else.
 */
package app.timeoff.ui

import app.auth.model.ResultHolder
import kotlinx.parcelize.Parcelize

@Parcelize
class ListDataWrapper : ResultHolder() {
  override fun transform(data: Any): List<*>? {
    return data as? List<*>
  }
}
