package app.timesummary.model;

import app.cache2.Duration2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

/**
 * Beyond the parent's fields only duration is compared; equals and hashCode must change together.
 */
public class TimeSummaryTotalItemModel extends TimeSummaryModel implements GeneratedModel, TimeSummaryTotalItemModelBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        // Unchecked cast; any other holder type throws ClassCastException.
        warnChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public TimeSummaryTotalItemModel withDuration(Duration2 duration2) {
        // Runs before the field is written; keep that order in every setter.
        e5();
        this.duration = duration2;
        return this;
    }

    public void warnBoundDuringBind(BindingHolder holder, int i) {
        n5("The model was changed during the bind call.", i);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TimeSummaryTotalItemModel W4(long j) {
        super.W4(j);
        return this;
    }

    @Override
    public TimeSummaryTotalItemModel id(CharSequence charSequence) {
        super.X4(charSequence);
        return this;
    }

    public void setLayoutMeasurements(float f, float f2, int i, int i2, BindingHolder holder) {
        super.v5(f, f2, i, i2, holder);
    }

    public void setPosition(int i, BindingHolder holder) {
        super.w5(i, holder);
    }

    @Override
    public void J4(EpoxyController controller) {
        // The parent call comes before K4; keep this order.
        super.J4(controller);
        K4(controller);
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
        // Two null durations count as equal.
        return duration2 == null ? duration22 == null : duration2.equals(duration22);
    }

    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        setLayoutMeasurements(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public int hashCode() {
        // Mixes the parent's hash with duration, the same field equals compares; a null duration
        // adds 0.
        int hashCode = super.hashCode() * 28629151;
        Duration2 duration2 = this.duration;
        return hashCode + (duration2 != null ? duration2.hashCode() : 0);
    }

    @Override
    public void i5(int i, Object obj) {
        setPosition(i, (BindingHolder) obj);
    }

    @Override
    public void m5(Object obj) {
        z5((BindingHolder) obj);
    }

    @Override
    public String toString() {
        return "TimeSummaryTotalItemModel_{duration=" + this.duration + "}" + super.toString();
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }
}
