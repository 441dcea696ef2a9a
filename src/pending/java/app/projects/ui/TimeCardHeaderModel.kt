/*
 * Renders a date header row with the date, an approval-status icon and a button for the time cards
 * of that date. All four lateinit properties must be set before bind, because bind or its click
 * handler reads each of them. The click handler decides at click time whether to open a single
 * card by id or to show a popup list that ends in the same callback.
 */
package app.projects.ui

import androidx.core.view.isVisible
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemTelreRaHeaderBinding
import app.common.CommonDialogs
import app.common.DateFormatting
import app.common.clicks
import app.common.getDrawableCompat
import app.display.StatusIconMapper
import java.util.Date
import app.activity.ApprovalStatus
import app.activity.TimeCardInfo
import viewbinding.BindingHolder
import viewbinding.BindingModel

/**
 * Header of the time cards of one date.
 * Opens the only time card directly or lets the user pick one from a menu.
 */
abstract class TimeCardHeaderModel : BindingModel<ProjectsItemTelreRaHeaderBinding>(
  ProjectsItemTelreRaHeaderBinding::bind,
  R.layout.projects_item_project_time_detail_header
) {

  lateinit var date: Date

  lateinit var approvalStatus: ApprovalStatus

  lateinit var timeCards: List<TimeCardInfo>

  lateinit var onViewTimeCardClicked: (Long) -> Unit
  
  override fun bind(holder: BindingHolder) {
    holder.prepareForBind()
    val binding = holder.binding as ProjectsItemTelreRaHeaderBinding
    super.bind(holder)
    with(binding) {
      title.setText(
        DateFormatting.formatDateTime(
          dateTime = date,
        )
      )
      // With no cards the button is hidden, so the click handler never sees an empty list. A
      // single card shows a chevron, and several cards show a more icon.
      moreButton.isVisible = timeCards.isNotEmpty()
      if (timeCards.isNotEmpty()) {
        moreButton.setIcon(holder.context.getDrawableCompat(
          if (timeCards.size == 1) R.drawable.baseline_chevron_right_24 else R.drawable.baseline_more_24
        ))
      }
      icon.setImageResource(StatusIconMapper.getStatusIcon(approvalStatus))
      
      holder.subscriptions.add(
        moreButton.clicks().subscribe {
          // The size is checked again when the click arrives, so the list assigned at that moment
          // decides the action.
          if (timeCards.size == 1) {
            // Single card: open it directly
            onViewTimeCardClicked(timeCards.first().id)
          } else {
            // Multiple cards: let the user pick one from a menu
            showTimeCardMenu(moreButton)
          }
        }
      )
    }
  }
  
  /**
   * Each menu entry shows only the card's start time, formatted in that card's own time zone and
   * placed into the menu item string.
   */
  private fun showTimeCardMenu(view: android.view.View) {
    CommonDialogs.showPopupList(
      anchor = view,
      items = timeCards,
      getItemText = { cardInfo, position, context ->
        // Only the start time of the card
        val formattedTime = DateFormatting.formatTime(
          time = cardInfo.startDate,
          zoneId = cardInfo.timeZone,
        ).format()
        
        context.getString(R.string.time_card_menu_item, formattedTime)
      }
    ) { selectedCard -> 
      onViewTimeCardClicked(selectedCard.id)
    }
  }
}
