/*
 * Describes one interval row as an Epoxy model built on a key-value field. The value text, a click
 * callback and the label resource can be set here, while the value style, clear callback,
 * highlight flag and error resource come from the superclass. All of these feed equals and
 * hashCode. addTo records that state, and the bind hooks report later changes.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * Epoxy model for an interval input row. The label and value style start from the base
 * constructor's defaults; each setter calls onMutation() first and returns this.
 */
public class RecurringFieldIntervalInputItemModel extends RecurringFieldIntervalBaseModel implements com.airbnb.epoxy.GeneratedModel, RecurringFieldIntervalInputItemModelBuilder {

    @Override
    public RecurringFieldIntervalInputItemModel value(CharSequence value) {
        onMutation();

        super.setValue(value);
        return this;
    }

    @Override
    public RecurringFieldIntervalInputItemModel onValueClick(Function2 onValueClick) {
        onMutation();

        super.setOnValueClick(onValueClick);
        return this;
    }

    /**
     * Replaces the label preset by the base constructor; if this is never called, the preset
     * remains and still takes part in equals and hashCode.
     */
    @Override
    public RecurringFieldIntervalInputItemModel labelResId(int labelResId) {
        onMutation();

        super.setLabelResId(labelResId);
        return this;
    }

    @Override
    public RecurringFieldIntervalInputItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public RecurringFieldIntervalInputItemModel id(CharSequence charSequence) {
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
     * addWithDebugValidation comes after super.addTo, so the stored hash is the state at adding
     * time.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Both callbacks count by presence only, label and style by value, and value text and error
     * resource with null-aware equals. Example: same label, style, text, highlight and error but
     * different non-null onValueClick lambdas still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecurringFieldIntervalInputItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RecurringFieldIntervalInputItemModel model = (RecurringFieldIntervalInputItemModel)obj;

        if((getOnValueClick() == null) != (model.getOnValueClick() == null)) {
            return false;
        }

        if((getOnClearClick() == null) != (model.getOnClearClick() == null)) {
            return false;
        }

        if(getLabelResId() != model.getLabelResId()) {
            return false;
        }

        if(getValueStyle() != model.getValueStyle()) {
            return false;
        }

        // CharSequence equality depends on the runtime type: a String never equals a non-String
        // sequence, even one with the same characters.
        if((getValue() != null ? !getValue().equals(model.getValue()) : model.getValue() != null)) {
            return false;
        }

        if(getHighlighted() != model.getHighlighted()) {
            return false;
        }

        if((getErrorResId() != null ? !getErrorResId().equals(model.getErrorResId()) : model.getErrorResId() != null)) {
            return false;
        }

        return true;
    }

    /**
     * Example: super hash 0, onValueClick set, onClearClick null, label 3, style 4, value null,
     * highlighted false and error null give 1, 31, 964, 29888, 926528, 28722368 and finally
     * 890393408.
     */
    @Override
    public int hashCode() {
        return ((((((super.hashCode() * 28629151 + (getOnValueClick() != null ? 1 : 0)) * 31 + (getOnClearClick() != null ? 1 : 0)) * 31 + getLabelResId()) * 31 + getValueStyle()) * 31 + (getValue() != null ? getValue().hashCode() : 0)) * 31 + (getHighlighted() ? 1 : 0)) * 31 + (getErrorResId() != null ? getErrorResId().hashCode() : 0);
    }


    /**
     * Casts to BindingHolder, which throws ClassCastException for other holders, then raises an
     * error if the hash no longer matches the one from addTo.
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
     * Keys are fixed strings; both callbacks are left out of the output.
     */
    @Override
    public String toString() {
        return "RecurringFieldIntervalInputItemModel_{textLabel=" + getLabelResId() + ", inputHintLabel=" + getValueStyle() + ", inputValue=" + getValue() + ", hasInvalidValue=" + getHighlighted() + ", invalidLabel=" + getErrorResId() + "}" + super.toString();
    }
}
