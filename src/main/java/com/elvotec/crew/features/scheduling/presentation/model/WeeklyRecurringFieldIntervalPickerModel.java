/*
 * Epoxy row model on top of IntervalCountPickerModel that carries a count and a count-changed
 * callback, exposed through TaskHeaderModelBuilder as size and onAction. Both setters call
 * onMutation before they write to the parent and return this for chaining. addTo registers the
 * model and records its state, and the pre-bind and post-bind hooks compare against that state.
 * equals and hashCode look at the count and at whether the callback is set.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class WeeklyRecurringFieldIntervalPickerModel extends IntervalCountPickerModel implements com.airbnb.epoxy.GeneratedModel, TaskHeaderModelBuilder {

    /**
     * The cast requires the bound object to be a BindingHolder.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        reportChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    public void reportChangedDuringBind(BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", relativePosition);
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", relativePosition);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is registered first, then its add-time state is recorded for the report
        // methods above.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public WeeklyRecurringFieldIntervalPickerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        reportChangedDuringBind((BindingHolder) object, position);
    }

    @Override
    public WeeklyRecurringFieldIntervalPickerModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The Function1 becomes the parent's onCountChanged; equals checks only whether it is null.
     */
    @Override
    public WeeklyRecurringFieldIntervalPickerModel onAction(Function1 onCountChanged) {
        onMutation();
        super.setOnCountChanged(onCountChanged);
        return this;
    }

    public void bindLayout(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, holder);
    }

    public void bindPosition(int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * The size is written as the parent's count, which is what equals, hashCode and toString read.
     */
    @Override
    public WeeklyRecurringFieldIntervalPickerModel size(int size) {
        onMutation();
        super.setCount(size);
        return this;
    }

    @Override
    public boolean equals(Object param) {
        if (param == this) {
            return true;
        }
        if (!(param instanceof WeeklyRecurringFieldIntervalPickerModel)) {
            return false;
        }
        if (!super.equals(param)) {
            return false;
        }
        IntervalCountPickerModel that = (WeeklyRecurringFieldIntervalPickerModel) param;
        if (this.getCount() != that.getCount()) {
            return false;
        }
        if ((this.getOnCountChanged() == null) != (that.getOnCountChanged() == null)) {
            return false;
        }
        return true;
    }


    /**
     * Example: a parent hash of 1, a count of 2 and a set callback give 28629151 + 2 = 28629153,
     * then 31 * 28629153 + 1 = 887503744.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = result + this.getCount();
        result = 31 * result + (this.getOnCountChanged() != null ? 1 : 0);

        return result;
    }



    /**
     * The count is printed under the key value; the callback is left out.
     */
    @Override
    public String toString() {
        return "WeeklyRecurringFieldIntervalPickerModel_{" +
                "value=" + getCount() +
                "}" + super.toString();
    }

    /**
     * Only defers to the parent.
     */
    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
