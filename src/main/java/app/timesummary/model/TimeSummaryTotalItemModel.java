/*
 * Epoxy model for a time summary total row whose only own state is a Duration2 in the inherited
 * duration field. withDuration calls onMutation before it writes, and addTo records the model's
 * hash. handlePreBind and handlePostBind compare against that hash to report changes made after
 * adding or during binding. Equality and hashing use the parent state plus the duration, with null
 * handled safely.
 */
package app.timesummary.model;

import app.cache2.Duration2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class TimeSummaryTotalItemModel extends TimeSummaryModel implements GeneratedModel, TimeSummaryTotalItemModelBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        warnChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public TimeSummaryTotalItemModel withDuration(Duration2 duration2) {
        // onMutation runs before the write, which lets Epoxy report a change made after the model
        // was added.
        onMutation();
        this.duration = duration2;
        return this;
    }

    public void warnBoundDuringBind(BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TimeSummaryTotalItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public TimeSummaryTotalItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * setLayoutMeasurements and setPosition pass visibility data to the parent handlers unchanged.
     */
    public void setLayoutMeasurements(float f, float f2, int i, int i2, BindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    public void setPosition(int i, BindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // This runs after super.addTo, so it records the state as it was when added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        warnBoundDuringBind((BindingHolder) obj, i);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TimeSummaryTotalItemModel) || !super.equals(obj)) {
            return false;
        }
        TimeSummaryTotalItemModel timeSummaryTotalItemModel = (TimeSummaryTotalItemModel) obj;
        Duration2 duration2 = this.duration;
        Duration2 duration22 = timeSummaryTotalItemModel.duration;
        // Two null durations count as equal, while a null against a value does not.
        return duration2 == null ? duration22 == null : duration2.equals(duration22);
    }


    @Override
    public int hashCode() {
        // With parent hash h and duration hash d, the result is h * 28629151 + d. A null duration
        // adds 0, and int overflow wraps.
        int hashCode = super.hashCode() * 28629151;
        Duration2 duration2 = this.duration;
        return hashCode + (duration2 != null ? duration2.hashCode() : 0);
    }



    @Override
    public String toString() {
        return "TimeSummaryTotalItemModel_{duration=" + this.duration + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
