/*
 * Epoxy model for one row of a week summary, holding a TimeSummaryItemContent in the superclass's
 * content field. The content setter calls onMutation before it writes. addTo captures the hash
 * code and the bind hooks recheck it, so equals and hashCode add content to the superclass state.
 */
package com.elvotec.crew.features.clock.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import timecard.ui.TimeSummaryItemContent;

import viewbinding.BindingHolder;

public class WeekSummaryItemModel extends ClockWeekSummaryItemModel implements GeneratedModel, WeekSummaryItemModelBuilder {

    /**
     * Writes the inherited content field directly after onMutation, so Epoxy can reject a change
     * made after the model was added.
     */
    @Override
    public WeekSummaryItemModel content(TimeSummaryItemContent timeSummaryItemContent) {
        onMutation();
        super.content = timeSummaryItemContent;
        return this;
    }

    /**
     * Sets only the model id from the CharSequence; nothing named title is stored.
     */
    @Override
    public WeekSummaryItemModel title(CharSequence charSequence) {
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
     * Order matters: the superclass adds the model, then addWithDebugValidation records the hash
     * code and position that handlePreBind and handlePostBind check.
     */
    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    public void throwModelChangedDuringBind(BindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Casts the holder to BindingHolder, so any other holder type throws ClassCastException before
     * the check runs.
     */
    @Override
    public void handlePostBind(Object holder, int position) {
        throwModelChangedDuringBind((BindingHolder) holder, position);
    }

    public void throwModelChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, BindingHolder viewBindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModelPosition);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object holder, int previouslyBoundModelPosition) {
        throwModelChangedBeforeBind(epoxyViewHolder, (BindingHolder) holder, previouslyBoundModelPosition);
    }

    @Override
    public WeekSummaryItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * A null content equals only another null content; otherwise TimeSummaryItemContent.equals
     * decides.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeekSummaryItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ClockWeekSummaryItemModel that = (WeekSummaryItemModel) o;
        that.getClass();
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }
        return true;
    }


    /**
     * Example: with super.hashCode() of 2 and a content that hashes to 5, the result is
     * 2*28629151+5 = 57258307.
     */
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (super.content != null ? super.content.hashCode() : 0);
        return result;
    }



    @Override
    public String toString() {
        return "WeekSummaryItemModel_{"
                + "content=" + super.content
                + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
