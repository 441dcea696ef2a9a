/*
 * Keeps screen names in a public mutable list and returns them as a read-only live view.
 */
package app.nav.router

import java.util.Collections

internal class OccludedScreenList : OcclusionSource {
  val screens = mutableListOf<String>()

  override fun getOcclusions(): List<String> {
    return Collections.unmodifiableList(screens)
  }
}
