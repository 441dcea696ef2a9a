/*
 * Turns NumberPickerModel into an Epoxy list row set up through
 * RecurringFieldNumberPickerModelBuilder, whose setters forward to the base class under other
 * names: unit label to the plural resource, text label to the label resource, initial value to the
 * count, and change callback to onValueChanged. Every setter calls onMutation() first. addTo adds
 * the model and then records its state, which handlePreBind and handlePostBind check again through
 * hashCode(). equals and hashCode span both resources, the count, min, max and whether a change
 * callback is set.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class RecurringFieldNumberPickerModel extends NumberPickerModel
        implements GeneratedModel<BindingHolder>, RecurringFieldNumberPickerModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Taken after super.addTo, so any later setter call shows up as a hashCode mismatch at
        // bind time.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RecurringFieldNumberPickerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RecurringFieldNumberPickerModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RecurringFieldNumberPickerModel setUnitLabelRes(int unitLabelRes) {
        onMutation();
        // Stored through the base setter, so equals, hashCode and toString read it back through
        // getPluralRes().
        super.setPluralRes(unitLabelRes);
        return this;
    }

    @Override
    public RecurringFieldNumberPickerModel setTextLabelRes(int textLabelRes) {
        onMutation();
        super.setLabelRes(textLabelRes);
        return this;
    }

    @Override
    public RecurringFieldNumberPickerModel setOnChange(Function1 onChange) {
        onMutation();
        super.setOnValueChanged(onChange);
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
    public RecurringFieldNumberPickerModel setInitialValue(Integer initialValue) {
        onMutation();
        // onMutation() runs before the count changes, so an already-added model is refused while
        // still unchanged.
        super.setCount(initialValue);
        return this;
    }

    @Override
    public RecurringFieldNumberPickerModel maxValue(int maxValue) {
        onMutation();
        super.setMaxValue(maxValue);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecurringFieldNumberPickerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RecurringFieldNumberPickerModel that = (RecurringFieldNumberPickerModel) o;
        if (getPluralRes() != null ? !getPluralRes().equals(that.getPluralRes()) : that.getPluralRes() != null) {
            return false;
        }
        if (getLabelRes() != null ? !getLabelRes().equals(that.getLabelRes()) : that.getLabelRes() != null) {
            return false;
        }
        if (getCount() != that.getCount()) {
            return false;
        }
        // The minimum comes from the base class and no setter here changes it, but a differing
        // minimum still makes the models unequal.
        if (getMinValue() != that.getMinValue()) {
            return false;
        }
        if (getMaxValue() != that.getMaxValue()) {
            return false;
        }
        // Only the presence of the change callback counts, so a fresh lambda on each build does
        // not force a rebind.
        return (getOnValueChanged() == null) == (that.getOnValueChanged() == null);
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() 0, both resources null, count 3, min 0, max 10 and a
        // callback set, the steps give 0, 0, 3, 93, 2893, then 2893 * 31 + 1 = 89684.
        return (((((super.hashCode() * 28629151 + (getPluralRes() != null ? getPluralRes().hashCode() : 0)) * 31
                + (getLabelRes() != null ? getLabelRes().hashCode() : 0)) * 31 + getCount()) * 31 + getMinValue()) * 31
                + getMaxValue()) * 31 + (getOnValueChanged() != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "RecurringFieldNumberPickerModel_{unitLabel=" + getPluralRes() + ", textLabel=" + getLabelRes()
                + ", value=" + getCount() + ", minValue=" + getMinValue() + ", maxValue=" + getMaxValue() + "}"
                + super.toString();
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }
}
