/*
 * Describes a note summary field as an Epoxy model. A Note summary and a click callback are set
 * here, while a clear action and two flags come from the superclass. All of these feed equals and
 * hashCode. addTo records that state, and the bind hooks report changes made after adding.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;
import app.note.model.Note;
import viewbinding.BindingHolder;

/**
 * Epoxy model for the task note field. Each setter calls onMutation() before changing state and returns
 * this for chaining.
 */
public class TaskNoteFieldModel extends AttachmentSummaryModel implements com.airbnb.epoxy.GeneratedModel, TaskNoteFieldModelBuilder {

    /**
     * Null is allowed; equals treats a null summary as its own value and hashCode folds it in as
     * 0.
     */
    @Override
    public TaskNoteFieldModel summary(Note note) {
        onMutation();
        super.setSummary(note);
        return this;
    }

    @Override
    public TaskNoteFieldModel setOnValueClick(Function2 onValueClick) {
        onMutation();
        // Writes the field directly, where summary goes through super.setSummary; onMutation() still comes
        // first.
        this.onClicked = onValueClick;
        return this;
    }

    @Override
    public TaskNoteFieldModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public TaskNoteFieldModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder object) {
        super.onVisibilityChanged(f, f2, i, i2, object);
    }

    public void bindWithPosition(int i, BindingHolder object) {
        super.onVisibilityStateChanged(i, object);
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }



    /**
     * addWithDebugValidation runs after super.addTo, so the stored hash is the state at adding
     * time.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The callback and clear action count by presence only, summary uses null-aware equals, and
     * the two flags compare by value. Example: the same note and flags with different non-null
     * onClicked callbacks are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TaskNoteFieldModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TaskNoteFieldModel model = (TaskNoteFieldModel)obj;

        if((getSummary() != null ? !getSummary().equals(model.getSummary()) : model.getSummary() != null)) {
            return false;
        }

        // Reads the field that setOnValueClick writes directly, not a getter.
        if((onClicked == null) != (model.onClicked == null)) {
            return false;
        }

        if((getClearAction() == null) != (model.getClearAction() == null)) {
            return false;
        }

        if(hasInvalidValue() != model.hasInvalidValue()) {
            return false;
        }

        if(isEnabled() != model.isEnabled()) {
            return false;
        }

        return true;
    }

    /**
     * Example: super hash 0, summary null, onClicked set, clear action null, hasInvalidValue false
     * and isEnabled true give 0, 1, 31, 961 and then 29792.
     */
    @Override
    public int hashCode() {
        return ((((super.hashCode() * 28629151 + (getSummary() != null ? getSummary().hashCode() : 0)) * 31 + (onClicked != null ? 1 : 0)) * 31 + (getClearAction() != null ? 1 : 0)) * 31 + (hasInvalidValue() ? 1 : 0)) * 31 + (isEnabled() ? 1 : 0);
    }


    /**
     * The cast throws ClassCastException for a holder that is not a BindingHolder; the check
     * raises an error if the hash changed since addTo.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        onModelChangedBeforeBind(holder, (BindingHolder) obj, i);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        onModelChangedDuringBind((BindingHolder) obj, i);
    }

    public void onModelChangedDuringBind(BindingHolder object, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Prints the summary and both flags under fixed keys, then super.toString(); the callbacks are
     * left out.
     */
    @Override
    public String toString() {
        return "TaskNoteFieldModel_{note=" + getSummary() + ", hasInvalidValue=" + hasInvalidValue() + ", enabled=" + isEnabled() + "}" + super.toString();
    }
}
