/*
 * Binds one log entry of a history list: the creator's avatar and full name, the creation date
 * formatted in the given time zone, and the log text. Both lateinit fields must be assigned before
 * bind runs, or reading them throws.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.common.formatTimestamp
import avatar.bind
import checklist.setLogText
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemLogEntryBinding
import recurrence.HistoryEntry
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.TimeZone

abstract class LogEntryModel : BindingModel<SchedulingItemLogEntryBinding>(SchedulingItemLogEntryBinding::bind, R.layout.scheduling_item_log_entry) {

    @set:JvmName("assignLogEntry")
    lateinit var logEntry: HistoryEntry.LogEntry
    @set:JvmName("assignTimeZone")
    lateinit var timeZone: TimeZone

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with(holder.binding as SchedulingItemLogEntryBinding) {

            creatorPhoto.bind(holder.requestManager, logEntry.createdBy.personalDetails)
            nameText.text = logEntry.createdBy.personalDetails.fullName
            // The time zone comes from the model rather than the device default.
            dateText.text = logEntry.createdDate.formatTimestamp(timeZone, true)
            descriptionView.setLogText(logEntry.log)

        }
    }
}
