/*
 * Epoxy model for a note attachment row that adds chained setters, debug state checks and value
 * equality on top of NoteFileItemModel. Setters record changes through onMutation(). The pre-bind
 * and post-bind hooks call validateStateHasNotChangedSinceAdded, so a model edited after being
 * added to a controller is reported. equals and hashCode decide whether Epoxy treats the row as
 * changed.
 */
package app.notes.ui;

import app.note.model.Attachment;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

/**
 * Setters return this for chaining. Each setter that writes a field directly calls onMutation() first;
 * keep that order in any new setter.
 */
public class NoteFileItemModel2 extends NoteFileItemModel implements GeneratedModel, NoteFileItemBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object dataBindingHolder, int position) {
        checkUnchangedSinceAdded(holder, (BindingHolder) dataBindingHolder, position);
    }

    /**
     * The model registers with the controller first, and addWithDebugValidation then runs against
     * that same controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object dataBindingHolder, int position) {
        checkUnchangedDuringBind((BindingHolder) dataBindingHolder, position);
    }

    public void checkUnchangedDuringBind(BindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void checkUnchangedSinceAdded(EpoxyViewHolder holder, BindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NoteFileItemModel2 id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The numbers go to super.id, so this call sets the model id from them rather than storing any
     * size; no onMutation() call is made here.
     */
    @Override
    public NoteFileItemModel2 dimensions(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    /**
     * The callback is stored as the remove-click handler through setOnRemoveClicked.
     */
    @Override
    public NoteFileItemModel2 onVisibility(Function1 function) {
        onMutation();
        super.setOnRemoveClicked(function);
        return this;
    }

    @Override
    public NoteFileItemModel2 attachment(Attachment attachment) {
        onMutation();
        this.attachment = attachment;
        return this;
    }

    @Override
    public NoteFileItemModel2 onBind(Function1 onFileClicked) {
        onMutation();
        this.onFileClicked = onFileClicked;
        return this;
    }

    public void bindWithSize(float f, float f2, int i, int i2, BindingHolder dataBindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, dataBindingHolder);
    }

    public void bindWithIndex(int i, BindingHolder dataBindingHolder) {
        super.onVisibilityStateChanged(i, dataBindingHolder);
    }

    /**
     * Callbacks count only by whether they are set. Two models with the same attachment but
     * different non-null lambdas are equal, so changing only a lambda does not rebind the row.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NoteFileItemModel2) || !super.equals(o)) {
            return false;
        }
        NoteFileItemModel2 that = (NoteFileItemModel2) o;
        Attachment attachment = this.attachment;
        if (attachment == null ? that.attachment != null : !attachment.equals(that.attachment)) {
            return false;
        }
        if ((getOnRemoveClicked() == null) != (that.getOnRemoveClicked() == null)) {
            return false;
        }
        return (this.onFileClicked == null) == (that.onFileClicked == null);
    }


    public int hashCode() {
        // Example: with attachment null and both callbacks set, the result is S*961 + 32, where S
        // is super.hashCode() times 28629151; int overflow wraps silently.
        int super_hashCode = super.hashCode() * 28629151;
        Attachment attachment = this.attachment;
        return ((((super_hashCode + (attachment != null ? attachment.hashCode() : 0)) * 31) + (getOnRemoveClicked() != null ? 1 : 0)) * 31) + (this.onFileClicked != null ? 1 : 0);
    }



    @Override
    public String toString() {
        return "NoteFileItem_{attachment=" + this.attachment + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder dataBindingHolder) {
        super.unbind(dataBindingHolder);
    }
}
