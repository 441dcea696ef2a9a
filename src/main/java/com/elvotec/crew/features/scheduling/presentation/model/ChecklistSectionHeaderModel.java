/*
 * Describes the checklist section header as an Epoxy model holding an edit-visibility flag and an
 * edit-click callback. The chained setters feed equals and hashCode. addTo records that state when
 * the model joins a controller, and the bind hooks report any change made after that.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

/**
 * Epoxy model for the checklist section header. Both setters call onMutation() first, hand the value to
 * the superclass setter and return this.
 */
public class ChecklistSectionHeaderModel extends TaskChecklistSectionModel implements com.airbnb.epoxy.GeneratedModel, ChecklistSectionHeaderModelBuilder {

    @Override
    public ChecklistSectionHeaderModel editVisible(boolean editVisible) {
        onMutation();

        super.setEditVisible(editVisible);
        return this;
    }

    @Override
    public ChecklistSectionHeaderModel onEditClicked(Function0 onEditClicked) {
        onMutation();

        super.setOnEditClicked(onEditClicked);
        return this;
    }

    /**
     * Forwards to super.id without its own onMutation() call and returns this for chaining.
     */
    @Override
    public ChecklistSectionHeaderModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public ChecklistSectionHeaderModel id(CharSequence charSequence) {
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
     * addWithDebugValidation follows super.addTo, so the recorded hash reflects the model as it
     * was added.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Beyond super.equals only two things count: whether onEditClicked is set, and the editVisible
     * flag. Two different non-null callbacks therefore compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChecklistSectionHeaderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChecklistSectionHeaderModel model = (ChecklistSectionHeaderModel)obj;

        if((getOnEditClicked() == null) != (model.getOnEditClicked() == null)) {
            return false;
        }

        if(getEditVisible() != model.getEditVisible()) {
            return false;
        }

        return true;
    }

    /**
     * Example: super hash 0, callback set and editVisible false give (0 times the constant plus 1)
     * times 31 plus 0, which is 31. Flipping the flag, or adding or removing the callback, changes
     * the hash the bind checks look at.
     */
    @Override
    public int hashCode() {
        return (((super.hashCode() * 28629151) + (getOnEditClicked() != null ? 1 : 0)) * 31) + (getEditVisible() ? 1 : 0);
    }


    /**
     * Casts obj to BindingHolder and checks the current hash against the one stored in addTo; a
     * mismatch means a setter ran after adding.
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

    @Override
    public String toString() {
        // Shows only editVisible, under a fixed key, then super.toString(); the callback is
        // omitted.
        return "ChecklistSectionHeaderModel_{showEditButton=" + getEditVisible() + "}" + super.toString();
    }
}
