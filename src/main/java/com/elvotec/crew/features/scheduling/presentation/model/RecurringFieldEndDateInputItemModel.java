/*
 * Epoxy row model on top of TaskBaseModel that holds a label resource, a value, a value style, a
 * highlight flag, an error resource and two click callbacks. Each fluent setter calls onMutation
 * before it writes parent state and returns this, so calls chain through
 * RecurringFieldEndDateInputItemModelBuilder. Once addTo has placed the model in a controller, the
 * pre-bind and post-bind hooks check that the state has not changed since then. equals and
 * hashCode decide whether a rebuilt model counts as a change to the row.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class RecurringFieldEndDateInputItemModel extends TaskBaseModel implements com.airbnb.epoxy.GeneratedModel, RecurringFieldEndDateInputItemModelBuilder {

    /**
     * Epoxy calls this before binding. The cast requires the bound object to be a BindingHolder;
     * any other type fails with ClassCastException.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        reportChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // super.addTo registers the model first. addWithDebugValidation then records the add-time
        // state that both report methods below compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        reportChangedDuringBind((BindingHolder) object, position);
    }

    /**
     * Fails through validateStateHasNotChangedSinceAdded when the model's state differs from its
     * add-time state once binding has finished.
     */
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

    /**
     * The key is routed to the id(CharSequence) overload, so the key text becomes the model's id.
     */
    @Override
    public RecurringFieldEndDateInputItemModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The hint text is stored through the parent's setValue, so it appears as the value in equals,
     * hashCode and toString.
     */
    @Override
    public RecurringFieldEndDateInputItemModel setInputHintLabel(CharSequence inputHintLabel) {
        // onMutation runs before the write so that a change made after the model was added to a
        // controller can be caught.
        onMutation();
        super.setValue(inputHintLabel);
        return this;
    }

    /**
     * The listener is kept as the parent's onValueClick callback.
     */
    @Override
    public RecurringFieldEndDateInputItemModel setValueChangedListener(Function2 valueChangedListener) {
        onMutation();
        super.setOnValueClick(valueChangedListener);
        return this;
    }

    /**
     * Hands the visible percentages and sizes straight to the parent's onVisibilityChanged.
     */
    public void bindLayout(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, holder);
    }

    public void bindPosition( int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * Two models match when the parent agrees and every displayed field is equal. Callbacks count
     * only by whether they are null, so replacing one non-null lambda with another never marks the
     * row as changed.
     */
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
        if ((this.getOnValueClick() == null) != (that.getOnValueClick() == null)) {
            return false;
        }
        if ((this.getOnClearClick() == null) != (that.getOnClearClick() == null)) {
            return false;
        }
        if (this.getLabelResId() != that.getLabelResId()) {
            return false;
        }

        if (this.getValueStyle() != that.getValueStyle()) {
            return false;
        }
        // Null-safe comparison: two null values match, while one null and one non-null value do
        // not.
        if (this.getValue() != null ? !this.getValue().equals(that.getValue()) : that.getValue() != null) {
            return false;
        }
        if (this.getHighlighted() != that.getHighlighted()) {
            return false;
        }
        if (this.getErrorResId() != null ? !this.getErrorResId().equals(that.getErrorResId()) : that.getErrorResId() != null) {
            return false;
        }
        return true;
    }


    /**
     * Mixes the same fields that equals checks, so equal models get equal hashes, and each
     * callback adds only 1 or 0. Example: with a parent hash of 1 and a set value callback, the
     * first two steps give 28629151 + 1 = 28629152 before the factors of 31 apply; int overflow
     * wraps.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = result + (this.getOnValueClick() != null ? 1 : 0);
        result = 31 * result + (this.getOnClearClick() != null ? 1 : 0);
        result = 31 * result + this.getLabelResId();
        result = 31 * result + this.getValueStyle();
        result = 31 * result + (this.getValue() != null ? this.getValue().hashCode() : 0);
        result = 31 * result + (this.getHighlighted() ? 1 : 0);
        result = 31 * result + (this.getErrorResId() != null ? this.getErrorResId().hashCode() : 0);

        return result;
    }



    /**
     * Prints the label resource, value style, value, highlight flag and error resource under the
     * keys shown, followed by the parent's string.
     */
    @Override
    public String toString() {
        return "RecurringFieldEndDateInputItemModel_{" +
                "textLabel=" + getLabelResId() +
                ", inputHintLabel=" + getValueStyle() +
                ", inputValue=" + getValue() +
                ", hasInvalidValue=" + getHighlighted() +
                ", invalidLabel=" + getErrorResId() +
                "}" + super.toString();
    }

    /**
     * Only defers to the parent; this class releases no state of its own.
     */
    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
