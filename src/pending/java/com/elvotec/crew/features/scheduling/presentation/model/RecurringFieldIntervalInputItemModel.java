package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * Epoxy model for an interval input row. The label and value style start from the base
 * constructor's defaults; each setter calls e5() first and returns this.
 */
public class RecurringFieldIntervalInputItemModel extends RecurringFieldIntervalBaseModel implements com.airbnb.epoxy.G_2, RecurringFieldIntervalInputItemModelBuilder {

    @Override
    public RecurringFieldIntervalInputItemModel value(CharSequence value) {
        e5();

        super.setValue(value);
        return this;
    }

    @Override
    public RecurringFieldIntervalInputItemModel onValueClick(Function2 onValueClick) {
        e5();

        super.setOnValueClick(onValueClick);
        return this;
    }

    @Override
    public RecurringFieldIntervalInputItemModel labelResId(int labelResId) {
        e5();

        super.setLabelResId(labelResId);
        return this;
    }

    @Override
    public RecurringFieldIntervalInputItemModel W4(long j) {
        super.W4(j);
        return this;
    }

    @Override
    public RecurringFieldIntervalInputItemModel id(CharSequence charSequence) {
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
        if (!(obj instanceof RecurringFieldIntervalInputItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RecurringFieldIntervalInputItemModel model = (RecurringFieldIntervalInputItemModel)obj;

        // Both callbacks count only by presence. onClearClick has no setter in this builder, but
        // inherited state still takes part.
        if((getOnValueClick() == null) != (model.getOnValueClick() == null)) {
            return false;
        }

        if((getOnClearClick() == null) != (model.getOnClearClick() == null)) {
            return false;
        }

        // labelResId starts at the base constructor's default until labelResId() replaces it.
        if(getLabelResId() != model.getLabelResId()) {
            return false;
        }

        if(getValueStyle() != model.getValueStyle()) {
            return false;
        }

        // value and errorResId may be null and are compared null-safely.
        if((getValue() != null ? !getValue().equals(model.getValue()) : model.getValue() != null)) {
            return false;
        }

        if(isHighlighted() != model.isHighlighted()) {
            return false;
        }

        if((getErrorResId() != null ? !getErrorResId().equals(model.getErrorResId()) : model.getErrorResId() != null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Must use the same fields as equals. Example: super hash 0, only onValueClick set, label
        // id 0, style 0, rest empty: 1*31*31*31*31*31*31 = 887503681.
        return ((((((super.hashCode() * 28629151 + (getOnValueClick() != null ? 1 : 0)) * 31 + (getOnClearClick() != null ? 1 : 0)) * 31 + getLabelResId()) * 31 + getValueStyle()) * 31 + (getValue() != null ? getValue().hashCode() : 0)) * 31 + (isHighlighted() ? 1 : 0)) * 31 + (getErrorResId() != null ? getErrorResId().hashCode() : 0);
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

    public void onModelChangedBeforeBind(com.airbnb.epoxy.C_2 holder, BindingHolder object, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        return "RecurringFieldIntervalInputItemModel_{textLabel=" + getLabelResId() + ", inputHintLabel=" + getValueStyle() + ", inputValue=" + getValue() + ", hasInvalidValue=" + isHighlighted() + ", invalidLabel=" + getErrorResId() + "}" + super.toString();
    }
}
