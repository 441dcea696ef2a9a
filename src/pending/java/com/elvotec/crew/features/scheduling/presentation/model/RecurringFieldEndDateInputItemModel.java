package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * Epoxy model for the recurring end-date input row. Setters call onMutation() first and return
 * this for chaining.
 */
public class RecurringFieldEndDateInputItemModel extends TaskBaseModel implements com.airbnb.epoxy.GeneratedModel, RecurringFieldEndDateInputItemModelBuilder {

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        reportChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo so the hash snapshot reflects the model as added.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        reportChangedDuringBind((BindingHolder) object, position);
    }

    public void reportChangedDuringBind(BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", relativePosition);
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", relativePosition);
    }

    @Override
    public RecurringFieldEndDateInputItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RecurringFieldEndDateInputItemModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RecurringFieldEndDateInputItemModel setInputHintLabel(CharSequence inputHintLabel) {
        // onMutation() must precede the write so edits after adding to a controller are caught.
        onMutation();
        super.setInputValue(inputHintLabel);
        return this;
    }

    @Override
    public RecurringFieldEndDateInputItemModel setValueChangedListener(Function2 valueChangedListener) {
        onMutation();
        // The listener is stored through the base class. Equality only sees whether it is set.
        super.updateValueChangedListener(valueChangedListener);
        return this;
    }

    public void bindLayout(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, holder);
    }

    public void bindPosition( int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public boolean equals(Object param) {
        if (param == this) {
            return true;
        }
        if (!(param instanceof RecurringFieldEndDateInputItemModel)) {
            return false;
        }
        if (!super.equals(param)) {
            return false;
        }
        RecurringFieldEndDateInputItemModel that = (RecurringFieldEndDateInputItemModel) param;
        // Both listeners compare by presence, so replacing one callback with another does not
        // count as a change.
        if ((this.getOnClickListener() == null) != (that.getOnClickListener() == null)) {
            return false;
        }
        if ((this.getValueChangedListener() == null) != (that.getValueChangedListener() == null)) {
            return false;
        }
        // The text and hint labels are ints compared directly, matching how hashCode adds them.
        if (this.getTextLabel() != that.getTextLabel()) {
            return false;
        }

        if (this.getInputHintLabel() != that.getInputHintLabel()) {
            return false;
        }
        // Input value and invalid label use equals; null on both sides is equal.
        if (this.getInputValue() != null ? !this.getInputValue().equals(that.getInputValue()) : that.getInputValue() != null) {
            return false;
        }
        if (this.hasInvalidValue() != that.hasInvalidValue()) {
            return false;
        }
        if (this.getInvalidLabel() != null ? !this.getInvalidLabel().equals(that.getInvalidLabel()) : that.getInvalidLabel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, Object object) {
        bindLayout(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, (BindingHolder) object);
    }

    @Override
    public int hashCode() {
        // Folds in the same fields, in the same order, as equals; listeners add only 1 or 0.
        int result = super.hashCode() * 28629151;
        result = result + (this.getOnClickListener() != null ? 1 : 0);
        result = 31 * result + (this.getValueChangedListener() != null ? 1 : 0);
        result = 31 * result + this.getTextLabel();
        result = 31 * result + this.getInputHintLabel();
        result = 31 * result + (this.getInputValue() != null ? this.getInputValue().hashCode() : 0);
        result = 31 * result + (this.hasInvalidValue() ? 1 : 0);
        result = 31 * result + (this.getInvalidLabel() != null ? this.getInvalidLabel().hashCode() : 0);

        return result;
    }

    @Override
    public void onVisibilityStateChanged(int position, Object object) {
        bindPosition(position, (BindingHolder) object);
    }

    @Override
    public void unbind(Object object) {
        unbind((BindingHolder) object);
    }

    @Override
    public String toString() {
        // Listeners are omitted from the text.
        return "RecurringFieldEndDateInputItemModel_{" +
                "textLabel=" + getTextLabel() +
                ", inputHintLabel=" + getInputHintLabel() +
                ", inputValue=" + getInputValue() +
                ", hasInvalidValue=" + hasInvalidValue() +
                ", invalidLabel=" + getInvalidLabel() +
                "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
