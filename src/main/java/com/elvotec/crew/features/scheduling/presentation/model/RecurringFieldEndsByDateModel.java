/*
 * Epoxy row model on top of RecurringDatePickerModel that holds a minimum date, a
 * RecurrenceEnd.OnDate selection and a date-change callback. Each fluent setter calls onMutation,
 * then the matching parent setter, and returns this for chaining through
 * RecurringFieldEndsByDateModelBuilder. After addTo registers the model, the pre-bind and
 * post-bind hooks check that its state has not changed. equals and hashCode over those three
 * values decide when the row counts as changed.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.Date;

import kotlin.jvm.functions.Function1;
import recurrence.RecurrenceEnd;
import viewbinding.BindingHolder;

public class RecurringFieldEndsByDateModel extends RecurringDatePickerModel implements com.airbnb.epoxy.GeneratedModel, RecurringFieldEndsByDateModelBuilder {

    /**
     * The cast requires the bound object to be a BindingHolder.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        reportChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is registered first, then its add-time state is recorded for the two report
        // methods below.
        super.addTo(controller);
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
    public RecurringFieldEndsByDateModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The key becomes the model's id through the CharSequence id overload.
     */
    @Override
    public RecurringFieldEndsByDateModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Null is passed on to setMinDate unchanged; equals treats two null minimum dates as equal.
     */
    @Override
    public RecurringFieldEndsByDateModel minDate(Date minDate) {
        onMutation();
        super.setMinDate(minDate);
        return this;
    }

    @Override
    public RecurringFieldEndsByDateModel dateSelection(RecurrenceEnd.OnDate dateSelection) {
        onMutation();
        super.setDateSelection(dateSelection);
        return this;
    }

    /**
     * Only whether this listener is null affects equals and hashCode.
     */
    @Override
    public RecurringFieldEndsByDateModel dateChangeListener(Function1 dateChangeListener) {
        onMutation();
        super.setDateChangeListener(dateChangeListener);
        return this;
    }

    public void bindLayout(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, holder);
    }

    public void bindPosition(int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * Compares the minimum date and the selection with null-safe equals, and the listener only by
     * presence.
     */
    @Override
    public boolean equals(Object param) {
        if (param == this) {
            return true;
        }
        if (!(param instanceof RecurringFieldEndsByDateModel)) {
            return false;
        }
        if (!super.equals(param)) {
            return false;
        }
        RecurringDatePickerModel that = (RecurringFieldEndsByDateModel) param;
        if (this.getMinDate() != null ? !this.getMinDate().equals(that.getMinDate()) : that.getMinDate() != null) {
            return false;
        }
        if (this.getDateSelection() != null ? !this.getDateSelection().equals(that.getDateSelection()) : that.getDateSelection() != null) {
            return false;
        }
        if ((this.getDateChangeListener() == null) != (that.getDateChangeListener() == null)) {
            return false;
        }

        return true;
    }


    /**
     * Example: a parent hash of 2 with a null minDate, a null selection and a set listener gives 2
     * * 28629151 = 57258302, then 31 * 57258302 = 1775007362, then 31 * 1775007362 + 1. That last
     * step overflows int and wraps to -809346625.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = result + (this.getMinDate() != null ? this.getMinDate().hashCode() : 0);
        result = 31 * result + (this.getDateSelection() != null ? this.getDateSelection().hashCode() : 0);
        result = 31 * result + (this.getDateChangeListener() != null ? 1 : 0);

        return result;
    }



    /**
     * Prints the minimum date and the selection; the listener is left out.
     */
    @Override
    public String toString() {
        return "RecurringFieldEndsByDateModel_{" +
                "minDate=" + getMinDate() +
                ", recurringEnds=" + getDateSelection() +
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
