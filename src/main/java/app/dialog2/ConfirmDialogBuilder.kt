/*
 * Extends the Material alert dialog builder with chainable helpers for positive and negative
 * buttons, title tracking and an optional analytics event name. Plain actions use the normal
 * button listener. A positive handler is stored in pendingAction and is only wired to the button
 * inside a show listener that create() installs. That show listener also makes message links
 * clickable and records the event, then removes itself so these steps run once per dialog. All
 * setters must be called before create(), which reads and consumes the stored handler.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.cache2.AnalyticsEvent
import app.di4.getAppCacheProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ConfirmDialogBuilder(context: Context): MaterialAlertDialogBuilder(context) {
    /**
     * True once a title has been given; hasTitle() lets callers such as list layouts adjust when
     * the dialog has none.
     */
    private var titleSet: Boolean = false
    fun hasTitle(): Boolean {
        return titleSet
    }
    /**
     * A resource id always marks the title as set, whatever the id.
     */
    override fun setTitle(titleId: Int): MaterialAlertDialogBuilder {
        titleSet = true
        return super.setTitle(titleId)
    }
    override fun setTitle(title: CharSequence?): MaterialAlertDialogBuilder {
        // A null or empty text counts as no title, so setTitle("") after setTitle(id) turns
        // hasTitle() back to false.
        titleSet = title?.isNotEmpty() ?: false
        return super.setTitle(title)
    }

    /**
     * Positive handler waiting for create(); it receives the dialog so it can decide for itself
     * when to dismiss.
     */
    private var pendingAction: ((AlertDialog) -> Unit)? = null
    private var linkMessage: Boolean = false
    private var eventName: String = ""

    public fun setPositiveAction(@StringRes textId: Int, onAction: () -> Unit): ConfirmDialogBuilder {
        // Clearing any earlier handler keeps create() from replacing this plain listener with a
        // stale one.
        pendingAction = null
        setPositiveButton(textId) { _, _ -> onAction() }
        return this
    }

    public fun setPositiveHandler(@StringRes textId: Int,
                                  onAction: (AlertDialog) -> Unit): ConfirmDialogBuilder {
        // The click handler is attached once the dialog is shown
        pendingAction = onAction
        // A null listener still creates the button. create() later replaces the button's click
        // listener, so AlertDialog's automatic dismiss on tap no longer happens and the handler
        // must dismiss the dialog itself.
        setPositiveButton(textId, null)
        return this
    }

    /** setPositiveHandler with the button's text itself (a label the screen already shows). */
    public fun setPositiveHandler(text: CharSequence, onAction: (AlertDialog) -> Unit): ConfirmDialogBuilder {
        pendingAction = onAction
        setPositiveButton(text, null)
        return this
    }

    public fun setNegativeAction(@StringRes textId: Int,
                                 onAction: (() -> Unit)? = null): ConfirmDialogBuilder {
        // With no block the listener is null, so the button just closes the dialog.
        setNegativeButton(textId, onAction?.let { block -> DialogInterface.OnClickListener { _, _ -> block() } })
        return this
    }

    /** The title, from a string resource. */
    /** The title, as the project-time page's approve-all confirmation sets it. */
    public fun setDialogTitle(@StringRes titleId: Int): ConfirmDialogBuilder = setTitleRes(titleId)

    public fun setTitleRes(@StringRes titleId: Int): ConfirmDialogBuilder {
        setTitle(titleId)
        return this
    }

    /** A negative button that only closes the dialog. */
    public fun setNegativeActionWithDefault(@StringRes textId: Int): ConfirmDialogBuilder = setNegativeAction(textId)

    /**
     * Assigning this property goes through setTitle(Int), so it also marks the title as set.
     */
    var titleResId: Int = 0
        set(value) { field = value; setTitle(value) }

    fun positiveAction(@StringRes textId: Int, onAction: () -> Unit) = setPositiveAction(textId, onAction)

    fun negativeAction(@StringRes textId: Int, onAction: (() -> Unit)? = null) = setNegativeAction(textId, onAction)

    /**
     * A non-empty name makes create() record an AnalyticsEvent with it on first show; an empty
     * name means no tracking.
     */
    public fun setEventName(name: String): ConfirmDialogBuilder {
        this.eventName = name
        return this
    }

    override fun create(): AlertDialog {
        val dialog = super.create()
        // The handler is taken and cleared, so calling create() again on this builder yields a
        // dialog without it.
        val action = pendingAction
        pendingAction = null
        // The show listener is only installed when there is something to do at show time.
        if (action != null || linkMessage || eventName.length > 0) {
            // Handlers are attached when the dialog is shown
            dialog.setOnShowListener { dialogInterface ->
                if (dialogInterface is AlertDialog) {
                    if (linkMessage) {
                        // Make message links clickable
                        dialogInterface.findViewById<TextView>(android.R.id.message)
                            ?.movementMethod = LinkMovementMethod.getInstance()
                    }
                    // The button exists only once the dialog is shown, which is why the handler is
                    // attached here instead of in the builder.
                    action?.let { handler ->
                        // Create action button event handler
                        dialogInterface.getButton(DialogInterface.BUTTON_POSITIVE)
                            ?.setOnClickListener {
                                handler(dialogInterface)
                            }
                    }
                    if (eventName.length > 0) {
                        // Tracked once per dialog, on its first show, through the local store of
                        // the app cache provider.
                        dialogInterface.context.getAppCacheProvider()
                            .localStore
                            .track(AnalyticsEvent(eventName))
                    }
                    // Make sure this is only executed once
                    dialogInterface.setOnShowListener(null)
                }
            }
        }
        return dialog
    }

}
