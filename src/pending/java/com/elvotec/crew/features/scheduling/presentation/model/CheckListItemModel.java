package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import recurrence.CheckListItem;
import viewbinding.BindingHolder;

/**
 * Epoxy model for one checklist row. Every property setter calls e5() before it changes any state,
 * then returns this, so chained calls keep the CheckListItemModel type.
 */
public class CheckListItemModel extends ChecklistItem implements com.airbnb.epoxy.G_2, CheckListItemModelBuilder {

    @Override
    public boolean isLoading() {
        return super.isLoading();
    }

    @Override
    public boolean isInfoHidden() {
        return super.isInfoHidden();
    }

    @Override
    public CheckListItemModel setItem(CheckListItem value) {
        // e5() comes before the write in every setter here; keep that order when adding a setter.
        e5();
        this.item = value;
        return this;
    }

    @Override
    public CheckListItemModel setTimeZone(TimeZone value) {
        e5();
        this.timeZone = value;
        return this;
    }

    @Override
    public CheckListItemModel loading(boolean loading) {
        e5();

        super.setLoading(loading);
        return this;
    }

    @Override
    public CheckListItemModel infoHidden(boolean infoHidden) {
        e5();

        super.setInfoHidden(infoHidden);
        return this;
    }

    @Override
    public CheckListItemModel resId(int resId) {
        e5();

        super.setResId(resId);
        return this;
    }

    @Override
    public CheckListItemModel onToggle(Function2 onToggle) {
        e5();

        super.setOnToggle(onToggle);
        return this;
    }

    /**
     * Overridden only to narrow the return type, so a chain started here stays on
     * CheckListItemModel.
     */
    @Override
    public CheckListItemModel W4(long j) {
        super.W4(j);
        return this;
    }

    @Override
    public CheckListItemModel id(CharSequence charSequence) {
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
        // The cast throws ClassCastException for any holder that is not a BindingHolder; the same
        // holds for the other Object-typed overrides below.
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

    /**
     * Equal only when the superclass state and every field below match; null-safe checks make a
     * null field equal only to null.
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

        if(isLoading() != model.isLoading()) {
            return false;
        }

        if(isInfoHidden() != model.isInfoHidden()) {
            return false;
        }

        if(getResId() != model.getResId()) {
            return false;
        }

        // The callback counts only by whether it is set, so swapping one non-null lambda for
        // another leaves two models equal.
        if((getOnToggle() == null) != (model.getOnToggle() == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Must use the same fields as equals. Example: super hash 0, item and timeZone null, both
        // flags false, resId 5, onToggle set gives 5*31+1 = 156. Overflow wraps silently.
        return (((((super.hashCode() * 28629151 + (this.item != null ? this.item.hashCode() : 0)) * 31 + (this.timeZone != null ? this.timeZone.hashCode() : 0)) * 31 + (isLoading() ? 1 : 0)) * 31 + (isInfoHidden() ? 1 : 0)) * 31 + getResId()) * 31 + (getOnToggle() != null ? 1 : 0);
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
        return "CheckListItemModel_{item=" + this.item + ", timeZone=" + this.timeZone + ", isAdding=" + isLoading() + ", isBulkEdit=" + isInfoHidden() + ", bulkEditPosition=" + getResId() + "}" + super.toString();
    }
}
