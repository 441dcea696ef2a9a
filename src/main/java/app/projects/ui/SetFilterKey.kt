/*
 * Any Set result passes through; every other result gives null.
 */
package app.projects.ui

import app.auth.model.ResultHolder

abstract class SetFilterKey : ResultHolder() {
  override fun transform(data: Any): Set<*>? {
    return data as? Set<*>
  }
}
