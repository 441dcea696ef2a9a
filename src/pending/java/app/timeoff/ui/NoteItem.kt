/*
 * Read-only row for one leave request comment: the author's name, the full date-time and the
 * description fill the header list layout, and the edit button is hidden.
 */
package app.timeoff.ui

import android.view.View
import app.common.formatFullDateTime
import app.schedule2.LeaveRequest
import app.ui.binding.HeaderListBinding
import com.airbnb.epoxy.EpoxyAttribute
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class NoteItem : BindingModel<HeaderListBinding>(HeaderListBinding::bind,
    R.layout.header_list) {

  /**
   * Must be assigned before bind; bindViews reads it without a null check.
   */
  @set:EpoxyAttribute
  lateinit var note: LeaveRequest.Comment

  override fun bindViews(holder: BindingHolder<HeaderListBinding>) {
    holder.dispose()
    
    val binding = holder.binding

    binding.textOne.text = note.createdBy.displayName
    binding.emptyText.text = note.createdAt.formatFullDateTime()
    binding.textTwo.text = note.description
    binding.editButton.visibility = View.GONE
  }
}
