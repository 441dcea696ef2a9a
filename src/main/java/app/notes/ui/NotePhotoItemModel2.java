/*
 * Epoxy model for a note photo row, layered on NotePhotoItemModel with chained setters, debug
 * checks and value equality. The pre-bind and post-bind hooks check that the model was not edited
 * after being added or while binding. equals and hashCode compare the photo URL and whether a
 * click handler is present.
 */
package app.notes.ui;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

/**
 * Same pattern as the file item: photoUrl and onClick call onMutation() before writing, while text() goes
 * through super.X4 instead.
 */
public class NotePhotoItemModel2 extends NotePhotoItemModel implements GeneratedModel, NotePhotoItemBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object dataBindingHolder, int position) {
        checkUnchangedSinceAdded(holder, (BindingHolder) dataBindingHolder, position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation runs on it.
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
    public NotePhotoItemModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NotePhotoItemModel2 text(CharSequence charSequence) {
        // The text is handed to super.id, so it becomes part of the model id rather than a stored
        // field, and no onMutation() call is made here.
        super.id(charSequence);
        return this;
    }

    @Override
    public NotePhotoItemModel2 photoUrl(String photoUrl) {
        onMutation();
        this.photoUrl = photoUrl;
        return this;
    }

    @Override
    public NotePhotoItemModel2 onClick(Function1 onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    /**
     * Forwards the holder as given to NotePhotoItemModel's visibility callbacks.
     */
    public void bindWithSize(float f, float f2, int i, int i2, BindingHolder dataBindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, dataBindingHolder);
    }

    public void bindWithIndex(int i, BindingHolder dataBindingHolder) {
        super.onVisibilityStateChanged(i, dataBindingHolder);
    }

    /**
     * photoUrl is compared by value and onClicked only by whether it is set, so a new lambda with
     * the same URL leaves the model equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NotePhotoItemModel2) || !super.equals(o)) {
            return false;
        }
        NotePhotoItemModel2 that = (NotePhotoItemModel2) o;
        String str = this.photoUrl;
        if (str == null ? that.photoUrl != null : !str.equals(that.photoUrl)) {
            return false;
        }
        return (this.onClicked == null) == (that.onClicked == null);
    }


    public int hashCode() {
        // Example: with photoUrl null and onClicked set, the result is S*31 + 1, where S is
        // super.hashCode() times 28629151.
        int super_hashCode = super.hashCode() * 28629151;
        String str = this.photoUrl;
        return ((super_hashCode + (str != null ? str.hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0);
    }



    @Override
    public String toString() {
        return "NotePhotoItem_{photoUrl=" + this.photoUrl + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder dataBindingHolder) {
        super.unbind(dataBindingHolder);
    }
}
