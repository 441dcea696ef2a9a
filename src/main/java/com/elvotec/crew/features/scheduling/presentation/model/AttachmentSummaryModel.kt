/*
 * Produces the value text of a summary field from an optional note: the note's description when it
 * is not blank, otherwise a pluralised count, and null text when summary is null.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.content.Context
import app.auth.model.ValueFieldModel
import app.note.model.Note
import com.elvotec.crew.R

abstract class AttachmentSummaryModel : ValueFieldModel(R.string.scheduling_attachments, R.drawable.scheduling_ic_attachment, true) {

    var summary: Note? = null

    override fun createValueText(context: Context): CharSequence? =
            summary?.run {
                when {
                    description.isNotBlank() -> description
                    // With no attachments only photos are counted; with 3 photos and 2 attachments
                    // the else branch applies and the count passed for both the plural form and
                    // the number is 5.
                    attachments.isEmpty() -> context.resources.getQuantityString(R.plurals.common_photos, photos.size, photos.size)
                    else -> context.resources.getQuantityString(R.plurals.common_attachments, photos.size + attachments.size, photos.size + attachments.size)
                }
            }
}
