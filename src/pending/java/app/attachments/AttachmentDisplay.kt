/*
 * Chooses a label and an icon for an attachment source based on its subtype.
 */
package app.attachments

import app.note.model.AttachmentSource
import app.ui.helpers.toDisplayString

/**
 * Location targets show their location's name, and local sources show their shift formatted by
 * toDisplayString.
 */
fun AttachmentSource.getDisplayName(): CharSequence =
    when (this) {
        is AttachmentSource.LocationTarget -> location.name
        is AttachmentSource.LocalAttachmentSource -> toDisplayString(shift)
    }

/**
 * A null receiver gets the same chevron icon as a location target.
 */
fun AttachmentSource?.getIconRes(): Int =
    when (this) {
        is AttachmentSource.LocationTarget, null -> R.drawable.ivc_chevron
        is AttachmentSource.LocalAttachmentSource -> R.drawable.ivc_note
    }
