/*
 * Binds the notes row of a time card from noteCount and notesState. A null count with no state
 * means loading, so a spinner takes the place of the count text. Any non-null state shows a
 * message and an error icon, plus a reload button unless the device is offline. Tapping the count
 * opens existing notes, or starts adding one when there are none.
 */
package app.timecard.clock

import android.view.View
import app.cache2.ErrorDetails
import app.common.clicks
import app.common.setTextOrFallback
import app.ui.binding.ClockTimeCardItemNotesBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class NotesModel :
  BindingModel<ClockTimeCardItemNotesBinding>(
      ClockTimeCardItemNotesBinding::bind, R.layout.clock_time_card_item_notes
  ) {

  open var noteCount: Int? = null
  open lateinit var onAddNotes: () -> Unit
  open lateinit var onShowNotes: () -> Unit
  open lateinit var onReloadNotes: () -> Unit
  open var notesState: ErrorDetails? = null

  override fun bind(holder: BindingHolder) {
    holder.reset()
    with(holder.binding as ClockTimeCardItemNotesBinding) {
      val context = holder.context
      // Zero notes gives null here. So a noteCount of 0 ends up showing the add_notes fallback,
      // while 3 shows the note_count plural.
      val countString = noteCount
          ?.takeIf { it > 0 }
          ?.let { context.resources.getQuantityString(R.plurals.note_count, it, it.toString()) }

      // Any non-null notesState is treated as an error: offline gets the network message and
      // anything else gets empty_list.
      val stateMessage = when {
        notesState?.isOffline == true -> context.getString(R.string.no_network_connection)
        notesState?.isOffline == false -> context.getString(R.string.empty_list)
        else -> null
      }
      // Loading is inferred from having no state and no count yet. The count view goes INVISIBLE
      // rather than GONE, so the row keeps its layout space.
      val showProgressBar = stateMessage == null && noteCount == null
      notesCountView.visibility = if (showProgressBar) View.INVISIBLE else View.VISIBLE
      progressCircular.visibility = if (showProgressBar) View.VISIBLE else View.GONE

      notesCountView.setTextOrFallback(
          text = stateMessage ?: countString,
          fallbackRes = if (noteCount !== null) R.string.add_notes else R.string.empty,
          keepState = stateMessage == null
      )
      errorIcon.visibility = if (stateMessage != null) View.VISIBLE else View.GONE
      reloadNoteButton.visibility =
          if (notesState != null && !notesState!!.isOffline) View.VISIBLE else View.GONE
      addNoteButton.visibility =
          if (stateMessage == null && noteCount != null) View.VISIBLE else View.INVISIBLE

      // Taps while the count is unknown are dropped. noteCount is read at click time, not captured
      // at bind.
      holder.subscriptions += notesCountView.clicks()
          .filter { noteCount != null }
          .subscribe { if ((noteCount ?: 0) > 0) onShowNotes() else onAddNotes() }

      holder.subscriptions += addNoteButton.clicks()
          .subscribe { onAddNotes() }

      holder.subscriptions += reloadNoteButton.clicks()
          .subscribe { onReloadNotes() }
    }
  }
}
