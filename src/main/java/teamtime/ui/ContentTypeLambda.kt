/*
 * Gives clocked-in members the ClockedIn class as content type, everyone else null.
 */
package teamtime.ui

class ContentTypeLambda(private val items: List<TeamMember>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return if (items[index].status is TimeStatus.ClockedIn) TimeStatus.ClockedIn::class else null
  }
}
