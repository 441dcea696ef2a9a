/*
 * Epoxy model for a week summary header that holds one WeekSummary. The weekSummary setter calls
 * onMutation before it writes. addTo captures the model's hash code, and the pre-bind and
 * post-bind hooks recheck it against that value, so equals and hashCode add weekSummary to the
 * superclass state.
 */
package com.elvotec.crew.features.clock.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

import weeksummary.WeekSummary;

public class WeekSummaryHeaderModel extends WeekSummaryModel implements GeneratedModel, WeekSummaryHeaderModelBuilder {

    /**
     * Sets only the model id, which Epoxy hashes from the CharSequence; no title field is written.
     */
    @Override
    public WeekSummaryHeaderModel title(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentNotVisibleHeight, int totalViewHeight, int visibleHeight, BindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentNotVisibleHeight, totalViewHeight, visibleHeight, viewBindingHolder);
    }

    public void handleVisibilityStateChanged(int visibilityState, BindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    /**
     * onMutation runs before the field write, which lets Epoxy refuse the change once the model
     * has been added under debug validation.
     */
    @Override
    public WeekSummaryHeaderModel weekSummary(WeekSummary weekSummary) {
        onMutation();
        this.weekSummary = weekSummary;
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    public void throwModelChangedDuringBind(BindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        throwModelChangedDuringBind((BindingHolder) holder, position);
    }

    public void throwModelChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, BindingHolder viewBindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModelPosition);
    }

    /**
     * Runs before binding and throws if the hash code changed between add and bind; the check does
     * not use the view holders.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object holder, int previouslyBoundModelPosition) {
        throwModelChangedBeforeBind(epoxyViewHolder, (BindingHolder) holder, previouslyBoundModelPosition);
    }

    @Override
    public WeekSummaryHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Equal only to another WeekSummaryHeaderModel with equal superclass state and a weekSummary
     * that is equal or null on both sides.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeekSummaryHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        WeekSummaryModel that = (WeekSummaryHeaderModel) o;
        that.getClass();
        if (weekSummary != null ? !weekSummary.equals(that.weekSummary) : that.weekSummary != null) {
            return false;
        }
        return true;
    }


    /**
     * Example: with super.hashCode() of 1 and a null weekSummary, the result is 28629151; the
     * product can wrap on int overflow.
     */
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (weekSummary != null ? weekSummary.hashCode() : 0);
        return result;
    }



    @Override
    public String toString() {
        return "WeekSummaryHeaderModel_{"
                + "weekSummary=" + weekSummary
                + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
