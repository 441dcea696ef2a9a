/*
 * Adapts CheckListItemBaseModel into an Epoxy list row set up through
 * RecurringFieldItemModelBuilder, whose setters forward to the base class under other names:
 * inputValue to value, onInputChanged to the value-click callback, textLabel to the label
 * resource. Each setter calls onMutation() before writing, addTo records the model's state after
 * adding it, and the bind hooks recheck that state. equals and hashCode cover the label, value
 * style, value, highlight flag and error resource by value and the two callbacks only by presence,
 * which decides when Epoxy rebinds the row.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class RecurringFieldItemModel extends CheckListItemBaseModel
        implements GeneratedModel<BindingHolder>, RecurringFieldItemModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Recorded after super.addTo so the bind checks compare against the state the controller
        // really holds.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        // Fails if a setter ran after addTo, because hashCode() would no longer match the recorded
        // value.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RecurringFieldItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RecurringFieldItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RecurringFieldItemModel inputValue(CharSequence inputValue) {
        onMutation();
        // onMutation() comes first so a model already in a controller is refused before its value
        // changes.
        super.setValue(inputValue);
        return this;
    }

    @Override
    public RecurringFieldItemModel onInputChanged(Function2 onInputChanged) {
        onMutation();
        super.setOnValueClick(onInputChanged);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public RecurringFieldItemModel textLabel(int textLabel) {
        onMutation();
        super.setLabelResId(textLabel);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecurringFieldItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RecurringFieldItemModel that = (RecurringFieldItemModel) o;
        // Callbacks compare only by null-ness, so swapping one lambda for another leaves the
        // models equal and the row is not rebound for it.
        if ((getOnValueClick() == null) != (that.getOnValueClick() == null)) {
            return false;
        }
        if ((getOnClearClick() == null) != (that.getOnClearClick() == null)) {
            return false;
        }
        if (getLabelResId() != that.getLabelResId()) {
            return false;
        }
        if (getValueStyle() != that.getValueStyle()) {
            return false;
        }
        // Null-safe comparison: two null values match, while a null and a non-null value do not.
        if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
            return false;
        }
        if (getHighlighted() != that.getHighlighted()) {
            return false;
        }
        if (getErrorResId() != null ? !getErrorResId().equals(that.getErrorResId())
                : that.getErrorResId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The first term uses the factor 28629151 and each later term folds in with factor 31;
        // flags and callbacks add 1 or 0, and a null value or null error resource also adds 0.
        return ((((((super.hashCode() * 28629151 + (getOnValueClick() != null ? 1 : 0)) * 31
                + (getOnClearClick() == null ? 0 : 1)) * 31 + getLabelResId()) * 31 + getValueStyle()) * 31
                + (getValue() != null ? getValue().hashCode() : 0)) * 31 + (getHighlighted() ? 1 : 0)) * 31
                + (getErrorResId() != null ? getErrorResId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecurringFieldItemModel_{textLabel=" + getLabelResId() + ", inputHintLabel=" + getValueStyle()
                + ", inputValue=" + getValue() + ", hasInvalidValue=" + getHighlighted() + ", invalidLabel="
                + getErrorResId() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }
}
