/*
 * Epoxy model for the recurrence field of a task form, built on OptionsSummaryModel. It carries a
 * RecurringRule as its options, an enabled flag and a two-argument callback. onChanged() stores
 * its callback in the onClicked field, and options() and enabled() go through the base class
 * setters; each setter calls onMutation() first. addTo() records the debug baseline that the bind
 * hooks compare against. equals and hashCode read the options, the invalid-value flag and the
 * enabled flag through getters, and count callbacks only by presence.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import recurrence.RecurringRule;
import viewbinding.BindingHolder;

public class TaskRecurringFieldModel extends OptionsSummaryModel implements GeneratedModel<BindingHolder>, TaskRecurringFieldModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TaskRecurringFieldModel enabled(boolean enabled) {
        // Flags the change before the base class setter writes the enabled state.
        onMutation();
        super.setEnabled(enabled);
        return this;
    }

    @Override
    public void handlePostBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        // Detects a change between addTo() and binding, such as a new rule set on a model that was
        // already added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TaskRecurringFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TaskRecurringFieldModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TaskRecurringFieldModel onChanged(Function2 onChanged) {
        onMutation();
        // The Function2 is kept in onClicked, so equality and the hash see it only through that
        // field's null-ness.
        this.onClicked = onChanged;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public TaskRecurringFieldModel options(RecurringRule recurringRule) {
        onMutation();
        // The rule goes through the base class setter, and equality reads it back through
        // getOptions().
        super.setOptions(recurringRule);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TaskRecurringFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TaskRecurringFieldModel that = (TaskRecurringFieldModel) o;
        // Getters are used rather than fields, so the value the base class returns for options is
        // what takes part; two null rules compare equal.
        if (getOptions() != null ? !getOptions().equals(that.getOptions()) : that.getOptions() != null) {
            return false;
        }
        // Both the onClicked field and getOnClicked() are checked, each only for presence.
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        if ((getOnClicked() == null) != (that.getOnClicked() == null)) {
            return false;
        }
        // hasInvalidValue has no setter in this class but still counts, so a base-class change to
        // it makes two models differ.
        if (getHasInvalidValue() != that.getHasInvalidValue()) {
            return false;
        }
        return getEnabled() == that.getEnabled();
    }

    @Override
    public int hashCode() {
        // Example: base 0, null options, onClicked set, getOnClicked() non-null, valid and enabled
        // gives ((((0+0)*31+1)*31+1)*31+0)*31+1 = 30753.
        return ((((super.hashCode() * 28629151 + (getOptions() != null ? getOptions().hashCode() : 0)) * 31 + (onClicked != null ? 1 : 0)) * 31
                + (getOnClicked() != null ? 1 : 0)) * 31 + (getHasInvalidValue() ? 1 : 0)) * 31 + (getEnabled() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TaskRecurringFieldModel_{recurringOptions=" + getOptions() + ", hasInvalidValue=" + getHasInvalidValue() + ", enabled=" + getEnabled()
                + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
