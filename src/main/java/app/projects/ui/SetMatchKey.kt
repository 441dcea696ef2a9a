/*
 * Any Set result passes through unchanged; anything else gives null.
 */
package app.projects.ui

import app.auth.model.ResultHolder

abstract class SetMatchKey : ResultHolder() {
  override fun transform(data: Any): Set<*>? {
    return if (data is Set<*>) data else null
  }
}
