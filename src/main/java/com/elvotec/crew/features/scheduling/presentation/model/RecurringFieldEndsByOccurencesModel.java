/*
 * Describes an Epoxy model holding a RecurrenceEnd.AfterOccurrences value, its change callback,
 * int min and max values and a nullable Integer label resource. All of these feed equals and
 * hashCode, with the callback counted only as present or absent. addTo records that state when the
 * model joins a controller, and the pre- and post-bind hooks report any change made afterwards.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function1;
import recurrence.RecurrenceEnd;
import viewbinding.BindingHolder;

/**
 * Epoxy model for the ends-after-occurrences field. Each setter calls onMutation() first, passes the value
 * to the superclass setter and returns this for chaining.
 */
public class RecurringFieldEndsByOccurencesModel extends RecurringIntervalPicker implements com.airbnb.epoxy.GeneratedModel, RecurringFieldEndsByOccurencesModelBuilder {

    @Override
    public RecurringFieldEndsByOccurencesModel count(RecurrenceEnd.AfterOccurrences endsByOccurences) {
        onMutation();

        super.setCount(endsByOccurences);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel onCountChanged(Function1 onCountChanged) {
        onMutation();

        super.setOnCountChanged(onCountChanged);
        return this;
    }

    /**
     * Set independently of minValue, and this model never compares the two, so callers keep min at
     * or below max.
     */
    @Override
    public RecurringFieldEndsByOccurencesModel maxValue(int maxValue) {
        onMutation();

        super.setMaxValue(maxValue);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel minValue(int minValue) {
        onMutation();

        super.setMinValue(minValue);
        return this;
    }

    /**
     * Integer, so null is allowed; equals treats null as its own value and hashCode folds it in as
     * 0.
     */
    @Override
    public RecurringFieldEndsByOccurencesModel countLabelRes(Integer countLabelRes) {
        onMutation();

        super.setCountLabelRes(countLabelRes);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel id(CharSequence charSequence) {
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
     * Compares the label resource and count with null-aware equals, min and max by value, and the
     * callback by presence only. Example: two models with the same count and bounds 1 and 99 but
     * different non-null onCountChanged lambdas are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecurringFieldEndsByOccurencesModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RecurringFieldEndsByOccurencesModel model = (RecurringFieldEndsByOccurencesModel)obj;

        if((getCountLabelRes() != null ? !getCountLabelRes().equals(model.getCountLabelRes()) : model.getCountLabelRes() != null)) {
            return false;
        }

        if((getCount() != null ? !getCount().equals(model.getCount()) : model.getCount() != null)) {
            return false;
        }

        if(getMinValue() != model.getMinValue()) {
            return false;
        }

        if(getMaxValue() != model.getMaxValue()) {
            return false;
        }

        if((getOnCountChanged() == null) != (model.getOnCountChanged() == null)) {
            return false;
        }

        return true;
    }

    /**
     * Example: super hash 0, label null, count hash 7, min 1, max 99 and callback set give 0, 7,
     * 218, 6857 and then 212568; overflow wraps silently.
     */
    @Override
    public int hashCode() {
        return ((((super.hashCode() * 28629151 + (getCountLabelRes() != null ? getCountLabelRes().hashCode() : 0)) * 31 + (getCount() != null ? getCount().hashCode() : 0)) * 31 + getMinValue()) * 31 + getMaxValue()) * 31 + (getOnCountChanged() != null ? 1 : 0);
    }


    /**
     * The cast throws ClassCastException for any holder that is not a BindingHolder; the check
     * raises an error when the hash differs from the one recorded in addTo.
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
     * Prints label, count, min and max under fixed keys, then super.toString(); the callback is
     * left out.
     */
    @Override
    public String toString() {
        return "RecurringFieldEndsByOccurencesModel_{unitLabel=" + getCountLabelRes() + ", endsByOccurences=" + getCount() + ", minValue=" + getMinValue() + ", maxValue=" + getMaxValue() + "}" + super.toString();
    }
}
