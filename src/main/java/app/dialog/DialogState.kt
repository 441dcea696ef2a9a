/*
 * Models a dialog as hidden, or required with title, message and button labels.
 */
package app.dialog

sealed class DialogState {
    object Hidden : DialogState()

    data class Required(
        val title: String,
        val message: String,
        val acceptLabel: String,
        val declineLabel: String,
    ) : DialogState()
}
