/*
 * Epoxy model for a time-card start date row, configured through the chained DateModelBuilder
 * setters. The date, flag, callback and time-zone setters call onMutation before writing. Its bind
 * hooks fail if the model changed after being added or during binding. equals and hashCode cover
 * the same fields, so a row counts as changed when its parent state, date, flags, callback
 * presence or time zone differ.
 */
package app.timecard.create;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class TimeCardStartDateItemModel extends DateModelBase implements GeneratedModel, DateModelBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, final Object obj, int i) {
        // Epoxy calls this before binding, and the check fails if the model's state has changed
        // since it was added to the controller.
        addedChanged(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(final Object obj, int i) {
        bindChanged((BindingHolder) obj, i);
    }

    @Override
    public TimeCardStartDateItemModel setDate(Date date) {
        // onMutation runs before the write so the parent can refuse changes to a model already
        // added to a controller.
        onMutation();
        super.setDate2(date);
        return this;
    }

    public void bindChanged(BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void addedChanged(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TimeCardStartDateItemModel setHasInvalidValue(boolean z) {
        onMutation();
        super.markEditable(z);
        return this;
    }

    @Override
    public TimeCardStartDateItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public TimeCardStartDateItemModel setTitle(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TimeCardStartDateItemModel setHasAutomation(boolean z) {
        onMutation();
        super.markSelected(!z);
        return this;
    }

    @Override
    public TimeCardStartDateItemModel setOnChange(Function2 function2) {
        onMutation();
        // Only whether a callback is set takes part in equals and hashCode, so swapping one
        // listener for another does not make the row count as changed.
        this.callback = function2;
        return this;
    }

    public void bindWithSize(float f, float f2, int i, int i2, BindingHolder holder) {
        // Visibility events pass straight to the parent together with the holder.
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    public void bindWithPosition(int i, BindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    @Override
    public TimeCardStartDateItemModel setTimeZone(TimeZone timeZone) {
        onMutation();
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TimeCardStartDateItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TimeCardStartDateItemModel model = (TimeCardStartDateItemModel) obj;
        model.getClass();
        // Dates are compared null-safely: two null dates match, while a null date and a non-null
        // date do not.
        if (getDate2() != null ? !getDate2().equals(model.getDate2()) : model.getDate2() != null) {
            return false;
        }
        // The callback is compared only by presence, matching the 1-or-0 term in hashCode.
        if ((this.callback == null) != (model.callback == null) || isEditable() != model.isEditable() || getHasAutomation() != model.getHasAutomation() || getHasInvalidValue() != model.getHasInvalidValue()) {
            return false;
        }
        TimeZone timeZone = this.timeZone;
        TimeZone timeZone2 = model.timeZone;
        return timeZone == null ? timeZone2 == null : timeZone.equals(timeZone2);
    }


    @Override
    public int hashCode() {
        // Each field is folded in with a multiply-by-31 step, using 1 or 0 for callback presence
        // and each flag, and int overflow simply wraps. For example, a set callback adds 1 that is
        // then multiplied by 31 four more times. Two models that differ only in having a callback
        // therefore differ by 31^4 before the time-zone term is added.
        int hashCode = ((((((((((super.hashCode() * 28629151) + (getDate2() != null ? getDate2().hashCode() : 0)) * 31) + (this.callback != null ? 1 : 0)) * 31) + (isEditable() ? 1 : 0)) * 31) + (getHasAutomation() ? 1 : 0)) * 31) + (!getHasInvalidValue() ? 1 : 0)) * 31;
        TimeZone timeZone = this.timeZone;
        // Same null rule as equals: a null time zone adds 0.
        return hashCode + (timeZone != null ? timeZone.hashCode() : 0);
    }



    @Override
    public String toString() {
        return "NewTimeCardStartDateItemModel_{date=" + getDate2() + ", hasInvalidValue=" + isEditable() + ", hasAutomation=" + getHasAutomation() + ", isEditable=" + !getHasInvalidValue() + ", timeZone=" + this.timeZone + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
