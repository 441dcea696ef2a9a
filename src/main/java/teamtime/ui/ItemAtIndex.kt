/*
 * Looks up the member at an index and returns whatever block derives from both.
 */
package teamtime.ui

class ItemAtIndex(
  private val block: (index: Int, item: TeamMember) -> Any,
  private val items: List<TeamMember>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    return block(index, items[index])
  }
}
