package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function1;
import recurrence.RecurrenceEnd;
import viewbinding.BindingHolder;

/**
 * Epoxy model for the ends-after-occurrences field. Each setter calls e5() first, passes the value
 * to the superclass setter and returns this for chaining.
 */
public class RecurringFieldEndsByOccurencesModel extends RecurringIntervalPicker implements com.airbnb.epoxy.G_2, RecurringFieldEndsByOccurencesModelBuilder {

    @Override
    public RecurringFieldEndsByOccurencesModel count(RecurrenceEnd.AfterOccurrences endsByOccurences) {
        e5();

        super.setCount(endsByOccurences);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel onCountChanged(Function1 onCountChanged) {
        e5();

        super.setOnCountChanged(onCountChanged);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel maxValue(int maxValue) {
        e5();

        super.setMaxValue(maxValue);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel minValue(int minValue) {
        e5();

        super.setMinValue(minValue);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel countLabelRes(Integer countLabelRes) {
        e5();

        super.setCountLabelRes(countLabelRes);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel W4(long j) {
        super.W4(j);
        return this;
    }

    @Override
    public RecurringFieldEndsByOccurencesModel id(CharSequence charSequence) {
        super.X4(charSequence);
        return this;
    }

    public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder object) {
        super.v5(f, f2, i, i2, object);
    }

    public void bindWithPosition(int i, BindingHolder object) {
        super.w5(i, object);
    }

    @Override
    public void z5(BindingHolder object) {
        super.z5(object);
    }

    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        bindWithBounds(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public void i5(int i, Object obj) {
        bindWithPosition(i, (BindingHolder) obj);
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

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

        // countLabelRes and count may be null and are compared null-safely; minValue and maxValue
        // are compared as plain ints.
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

        // onCountChanged counts only by presence, so replacing one non-null callback with another
        // does not make the models differ.
        if((getOnCountChanged() == null) != (model.getOnCountChanged() == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Example: super hash 0, label and count null, min 1, max
        // 99, callback set: 1*31+99 = 130, then 130*31+1 = 4031.
        return ((((super.hashCode() * 28629151 + (getCountLabelRes() != null ? getCountLabelRes().hashCode() : 0)) * 31 + (getCount() != null ? getCount().hashCode() : 0)) * 31 + getMinValue()) * 31 + getMaxValue()) * 31 + (getOnCountChanged() != null ? 1 : 0);
    }

    @Override
    public void m5(Object obj) {
        z5((BindingHolder) obj);
    }

    @Override
    public void A4(com.airbnb.epoxy.C_2 holder, Object obj, int i) {
        onModelChangedBeforeBind(holder, (BindingHolder) obj, i);
    }

    @Override
    public void K0(Object obj, int i) {
        // The cast throws ClassCastException if the holder is not a BindingHolder.
        onModelChangedDuringBind((BindingHolder) obj, i);
    }

    public void onModelChangedDuringBind(BindingHolder object, int i) {
        n5("The model was changed during the bind call.", i);
    }

    /**
     * The message passed with the position marks a change between adding to the controller and
     * binding, as opposed to one during binding.
     */
    public void onModelChangedBeforeBind(com.airbnb.epoxy.C_2 holder, BindingHolder object, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        return "RecurringFieldEndsByOccurencesModel_{unitLabel=" + getCountLabelRes() + ", endsByOccurences=" + getCount() + ", minValue=" + getMinValue() + ", maxValue=" + getMaxValue() + "}" + super.toString();
    }
}
