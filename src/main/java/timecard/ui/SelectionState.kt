/*
 * Selection is either incomplete, or complete with its list of selections.
 */
package timecard.ui

sealed class SelectionState {

  object Incomplete: SelectionState()
  data class Complete(val selections: List<*>): SelectionState()
}
