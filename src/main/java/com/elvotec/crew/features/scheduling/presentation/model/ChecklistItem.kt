/*
 * Binds one checklist entry into a scheduling list row, showing its linkified description, an
 * author line with avatar and relative time, and which status button is selected. While loading is
 * true, a spinner replaces the two status buttons. Clicking a button passes the item and the
 * status to switch to into onToggle, and clicking the already selected one asks for Indeterminate.
 * The item and timeZone fields are lateinit, so both must be set before bind runs.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.common.clicks
import app.common.formatRelativeDateTime
import app.common.setLinkifiedText
import avatar.AvatarHelper
import checklist.isTemporary
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemChecklistBinding
import recurrence.CheckListItem
import recurrence.CheckListItem.CheckListItemStatus
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.TimeZone

abstract class ChecklistItem : BindingModel<SchedulingItemChecklistBinding>(
        SchedulingItemChecklistBinding::bind,
        R.layout.scheduling_item_checklist
) {
    /**
     * Shown through its description, status and either its updatedInfo or createdInfo author line.
     */
    lateinit var item: CheckListItem

    /**
     * Zone used to format the relative update or creation time.
     */
    lateinit var timeZone: TimeZone

    open var loading = false

    open var infoHidden = false

    var onToggle: ((CheckListItem, CheckListItemStatus) -> Unit)? = null

    open var resId: Int = 0

    override fun bind(holder: BindingHolder) {
        // Runs on every bind before the new click subscriptions are added to holder.subscriptions.
        holder.dispose()

        with (holder.binding as SchedulingItemChecklistBinding) {
            // isInvisible keeps the buttons' space, so the row keeps its width while the spinner
            // shows.
            completeButton.isInvisible = loading
            incompleteButton.isInvisible = loading
            loadingIndicator.isVisible = loading
            descriptionView.setLinkifiedText(item.description, false)
            // With no onToggle handler the status buttons are hidden and the row is read-only.
            statusGroup.isVisible = onToggle != null

            // Temporary items and infoHidden both hide the author text and the avatar together.
            if (item.isTemporary() || infoHidden) {
                infoView.isVisible = false
                photoContainer.root.isVisible = false
            } else {
                infoView.isVisible = true
                photoContainer.root.isVisible = true

                // The last update wins over creation: an item created by one person and later
                // updated by another shows the updater's avatar, initials and update time.
                infoView.text = if (item.updatedInfo != null) {
                    AvatarHelper.loadAvatar(
                            photoContainer,
                            holder.requestManager,
                            item.updatedInfo!!.profileInfo.personalDetails
                    )

                    holder.context.getString(
                            R.string.updated_by_updated,
                            AvatarHelper.initials(item.updatedInfo!!.profileInfo.personalDetails),
                            formatRelativeDateTime(item.updatedInfo!!.date, timeZone = timeZone)
                    )
                } else {
                    AvatarHelper.loadAvatar(
                            photoContainer,
                            holder.requestManager,
                            item.createdInfo.profileInfo.personalDetails
                    )

                    holder.context.getString(
                            R.string.created_by_updated,
                            AvatarHelper.initials(item.createdInfo.profileInfo.personalDetails),
                            formatRelativeDateTime(item.createdInfo.date, timeZone = timeZone)
                    )
                }
            }

            // Skipped while loading because both buttons are invisible, so they keep whatever
            // selection this view had before.
            if (!loading) {
                when (item.status) {
                    CheckListItemStatus.Incomplete -> {
                        completeButton.isSelected = false
                        incompleteButton.isSelected = true
                    }
                    CheckListItemStatus.Complete -> {
                        completeButton.isSelected = true
                        incompleteButton.isSelected = false
                    }
                    CheckListItemStatus.Indeterminate -> {
                        completeButton.isSelected = false
                        incompleteButton.isSelected = false
                    }
                }
            }

            // Incomplete goes to Indeterminate and any other status goes to Incomplete. The item
            // itself is not changed here, so the row only reflects the new status after a new item
            // is bound.
            holder.subscriptions += incompleteButton.clicks().subscribe {
                onToggle?.invoke(item, if (item.status == CheckListItemStatus.Incomplete) {
                    CheckListItemStatus.Indeterminate
                } else {
                    CheckListItemStatus.Incomplete
                })
            }

            // Mirrors the incomplete button: Complete goes to Indeterminate and any other status
            // goes to Complete.
            holder.subscriptions += completeButton.clicks().subscribe {
                onToggle?.invoke(item, if (item.status == CheckListItemStatus.Complete) {
                    CheckListItemStatus.Indeterminate
                } else {
                    CheckListItemStatus.Complete
                })
            }
        }
    }
}
