/*
 * Shows a sign-off submission row whose label and unexpected-answers count depend on the display
 * state, and forwards a tap anywhere on the row to onClicked. Both lateinit fields must be set
 * before bind.
 */
package timecard.ui

import android.view.View
import app.common.clicks
import app.timecard10.TimeCardState.DisplayState
import app.ui.binding.TimecardsItemSignOffSubmissionInfoBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class SignOffSubmissionInfoModel: BindingModel<TimecardsItemSignOffSubmissionInfoBinding>(TimecardsItemSignOffSubmissionInfoBinding::bind, R.layout.timecards_item_sign_off_submission_info) {

  lateinit var onClicked: () -> Unit
  lateinit var state: DisplayState

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as TimecardsItemSignOffSubmissionInfoBinding

    (state as? DisplayState.Completed)?.let {
      binding.unexpectedAnswersCountLabel.text = it.signOffSubmission.unexpectedAnswersCount.toString()
    }
    binding.unexpectedAnswersCountLabel.visibility = if (state as? DisplayState.Completed != null &&
      (state as DisplayState.Completed).hasUnexpectedAnswers()) View.VISIBLE else View.GONE


    // Hidden clears the label, and each of the other states picks its own string.
    binding.labelView.text = when (state) {
      is DisplayState.Hidden -> null
      is DisplayState.Completed -> holder.context.getString(R.string.commonTimecards_text_tapToView)
      DisplayState.Editable -> holder.context.getString(R.string.commonTimecards_text_enterInfo)
      DisplayState.Approval -> holder.context.getString(R.string.commonTimecards_text_failedReview)
    }

    holder.subscriptions.add(binding.root.clicks()
      .subscribe {
        onClicked.invoke()
      }
    )
  }
}
