/*
 * Describes one checklist row as an Epoxy model holding a CheckListItem, a TimeZone, two flags, a
 * resource int and a toggle callback. Values set through the chained setters feed equals and
 * hashCode. addTo records that state when the model joins a controller. The pre- and post-bind
 * hooks then compare against it, so a change made after adding is reported.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import recurrence.CheckListItem;
import viewbinding.BindingHolder;

/**
 * Epoxy model for one checklist row. Every property setter calls onMutation() before it changes any state,
 * then returns this, so chained calls keep the CheckListItemModel type.
 */
public class CheckListItemModel extends ChecklistItem implements com.airbnb.epoxy.GeneratedModel, CheckListItemModelBuilder {

    /**
     * The override only delegates to super; equals, hashCode and toString read the flag through
     * this getter.
     */
    @Override
    public boolean getLoading() {
        return super.getLoading();
    }

    @Override
    public boolean getInfoHidden() {
        return super.getInfoHidden();
    }

    @Override
    public CheckListItemModel item(CheckListItem value) {
        // onMutation() comes before the write in every setter here; keep that order when adding a setter.
        onMutation();
        this.item = value;
        return this;
    }

    /**
     * Like item, this writes the field inherited from the superclass directly instead of going
     * through a superclass setter.
     */
    @Override
    public CheckListItemModel timeZone(TimeZone value) {
        onMutation();
        this.timeZone = value;
        return this;
    }

    @Override
    public CheckListItemModel loading(boolean loading) {
        onMutation();

        super.setLoading(loading);
        return this;
    }

    @Override
    public CheckListItemModel infoHidden(boolean infoHidden) {
        onMutation();

        super.setInfoHidden(infoHidden);
        return this;
    }

    @Override
    public CheckListItemModel resId(int resId) {
        onMutation();

        super.setResId(resId);
        return this;
    }

    @Override
    public CheckListItemModel onToggle(Function2 onToggle) {
        onMutation();

        super.setOnToggle(onToggle);
        return this;
    }

    /**
     * No onMutation() call here; the override forwards to super.id and returns this, so chaining
     * keeps the CheckListItemModel type.
     */
    @Override
    public CheckListItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public CheckListItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Passes all five arguments unchanged to onVisibilityChanged and does no binding of its own.
     */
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
     * addWithDebugValidation runs after super.addTo, so the hash it records is the model's state
     * at the moment it was added; the bind-time checks compare against that hash.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Example: two models with equal super state, item and timeZone, loading true on both,
     * infoHidden false on both and the same resId are equal even when each holds a different
     * onToggle lambda, as long as neither is null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CheckListItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CheckListItemModel model = (CheckListItemModel)obj;

        if((this.item != null ? !this.item.equals(model.item) : model.item != null)) {
            return false;
        }

        if((this.timeZone != null ? !this.timeZone.equals(model.timeZone) : model.timeZone != null)) {
            return false;
        }

        if(getLoading() != model.getLoading()) {
            return false;
        }

        if(getInfoHidden() != model.getInfoHidden()) {
            return false;
        }

        if(getResId() != model.getResId()) {
            return false;
        }

        if((getOnToggle() == null) != (model.getOnToggle() == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from super.hashCode() times a fixed constant, then folds in each field with 31 in
        // the same order as equals; int overflow simply wraps. Example: super hash 0, item and
        // timeZone null, loading true, infoHidden false, resId 2 and onToggle set give 0, 0, 1,
        // 31, 963 and finally 29854.
        return (((((super.hashCode() * 28629151 + (this.item != null ? this.item.hashCode() : 0)) * 31 + (this.timeZone != null ? this.timeZone.hashCode() : 0)) * 31 + (getLoading() ? 1 : 0)) * 31 + (getInfoHidden() ? 1 : 0)) * 31 + getResId()) * 31 + (getOnToggle() != null ? 1 : 0);
    }


    /**
     * The cast throws ClassCastException if obj is not a BindingHolder. The check compares the
     * current hash with the one stored in addTo and raises an error on a mismatch, meaning a
     * setter ran after the model was added.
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
     * Prints item, timeZone and the three superclass values under fixed key strings, then appends
     * super.toString(); onToggle is left out.
     */
    @Override
    public String toString() {
        return "CheckListItemModel_{item=" + this.item + ", timeZone=" + this.timeZone + ", isAdding=" + getLoading() + ", isBulkEdit=" + getInfoHidden() + ", bulkEditPosition=" + getResId() + "}" + super.toString();
    }
}
