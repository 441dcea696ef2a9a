/*
 * Defines the three note requests a caller can issue: creating, deleting or updating a note, each
 * tied to a NoteType and optional recurrence options. Each variant is a plain class with
 * hand-written equality, hash code and text form over all its constructor values, so two requests
 * with the same contents compare equal. Create fills unset content with empty defaults, Delete
 * names the note by owner and id, and Update allows each content field to be null.
 */
package app.note.model

import timber.log.Timber
import recurrence.RecurringRule

sealed class NoteAction {

    class Create(
        val ownerId: Int,
        val type: NoteType,
        val description: String = "",
        val photos: List<String> = emptyList(),
        val attachments: List<Attachment> = emptyList(),
        val location: AttachmentSource? = null,
        val recurringOptions: RecurringRule.UpdateRecurringRule? = null
    ) : NoteAction() {

        /**
         * With the defaults, Create(1, type) reaches this branch, since its description is blank
         * and it has no photos or attachments. The exception is only passed to Timber.d and never
         * thrown, so construction still succeeds; a whitespace-only description also counts as
         * blank.
         */
        init {
            if (description.isBlank() && photos.isEmpty() && attachments.isEmpty()) {
                Timber.d(IllegalStateException("Either a description or a photo or attachments are required"))
            }
        }

        /**
         * Lists compare element by element, so two requests built from separate but equal lists
         * are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Create) return false

            if (ownerId != other.ownerId) return false
            if (type != other.type) return false
            if (description != other.description) return false
            if (photos != other.photos) return false
            if (attachments != other.attachments) return false
            if (location != other.location) return false
            if (recurringOptions != other.recurringOptions) return false

            return true
        }

        /**
         * Uses the same seven values as equals, so equal requests get equal hash codes.
         */
        override fun hashCode(): Int {
            var result = ownerId
            result = 31 * result + type.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + photos.hashCode()
            result = 31 * result + attachments.hashCode()
            result = 31 * result + (location?.hashCode() ?: 0)
            result = 31 * result + (recurringOptions?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Create(ownerId=$ownerId, type=$type, description=$description, photos=$photos, attachments=$attachments, location=$location, recurringOptions=$recurringOptions)"
        }
    }

    /**
     * Unlike in Create, recurringOptions has no default here and must be passed, even when it is
     * null.
     */
    class Delete(
        val ownerId: Int,
        val noteId: Int,
        val type: NoteType,
        val recurringOptions: RecurringRule.UpdateRecurringRule?
    ) : NoteAction() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Delete) return false

            if (ownerId != other.ownerId) return false
            if (noteId != other.noteId) return false
            if (type != other.type) return false
            if (recurringOptions != other.recurringOptions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = ownerId
            result = 31 * result + noteId
            result = 31 * result + type.hashCode()
            result = 31 * result + (recurringOptions?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Delete(ownerId=$ownerId, noteId=$noteId, type=$type, recurringOptions=$recurringOptions)"
        }
    }

    /**
     * All content fields are nullable with no defaults, there is no ownerId, and no empty-content
     * check runs as it does in Create.
     */
    class Update(
        val noteId: Int,
        val type: NoteType,
        val description: String?,
        val photos: List<String>?,
        val attachments: List<Attachment>?,
        val location: AttachmentSource?,
        val recurringOptions: RecurringRule.UpdateRecurringRule?,
    ) : NoteAction() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Update) return false

            if (noteId != other.noteId) return false
            if (type != other.type) return false
            if (description != other.description) return false
            if (photos != other.photos) return false
            if (attachments != other.attachments) return false
            if (location != other.location) return false
            if (recurringOptions != other.recurringOptions) return false

            return true
        }

        /**
         * A null field adds 0 but still multiplies the running total by 31. For example, with all
         * five optional fields null the result is (31 * noteId + type.hashCode()) * 31^5, with Int
         * overflow wrapping around.
         */
        override fun hashCode(): Int {
            var result = noteId
            result = 31 * result + type.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (photos?.hashCode() ?: 0)
            result = 31 * result + (attachments?.hashCode() ?: 0)
            result = 31 * result + (location?.hashCode() ?: 0)
            result = 31 * result + (recurringOptions?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Update(noteId=$noteId, type=$type, description=$description, photos=$photos, attachments=$attachments, location=$location, recurringOptions=$recurringOptions)"
        }
    }
}
