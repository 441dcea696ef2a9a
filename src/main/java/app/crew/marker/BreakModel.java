/*
 * Epoxy list model that carries one TimeCardBreak and the TimeZone it is shown in, layered on
 * TimeCardBreakModel, which does the view work. The chained setters return this model so calls can
 * be strung together, and each first calls onMutation so that changing a model already added to a
 * controller is rejected. equals and hashCode cover the superclass state plus both fields, which
 * lets the controller tell changed rows from unchanged ones when diffing. addTo records the
 * model's state and the pre- and post-bind hooks check it is unchanged, so every setter must run
 * before addTo.
 */
package app.crew.marker;

import app.timecard9.TimeCardBreak;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

import java.util.TimeZone;

public class BreakModel extends TimeCardBreakModel implements GeneratedModel<BindingHolder>, BreakModelBuilder {
    @Override
    public BreakModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BreakModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BreakModel timeCardBreak(TimeCardBreak timeCardBreak) {
        onMutation();
        this.timeCardBreak = timeCardBreak;
        return this;
    }

    @Override
    public BreakModel timeZone(TimeZone timeZone) {
        onMutation();
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int previouslyVisibleItem, BindingHolder object) {
        super.onVisibilityStateChanged(previouslyVisibleItem, object);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BreakModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        BreakModel that = (BreakModel) other;
        if (this.timeCardBreak != null ? !this.timeCardBreak.equals(that.timeCardBreak) : that.timeCardBreak != null) {
            return false;
        }
        TimeZone timeZone = this.timeZone;
        TimeZone timeZonecopyOfThat = that.timeZone;
        return timeZone != null ? timeZone.equals(timeZonecopyOfThat) : timeZonecopyOfThat == null;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is super.hashCode() times 28629151 times 31, since each
        // null field adds 0 before the next multiply by 31; int overflow simply wraps.
        int hashCode = super.hashCode() * 28629151;
        TimeCardBreak timeCardBreak = this.timeCardBreak;
        int hashCode2 = (hashCode + (timeCardBreak != null ? timeCardBreak.hashCode() : 0)) * 31;
        TimeZone timeZone = this.timeZone;
        return hashCode2 + (timeZone != null ? timeZone.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CrewMarkerInfoBreakModel_{timeCardBreak=" + this.timeCardBreak + ", timeZone=" + this.timeZone + "}" + super.toString();
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass adds the model first, then the debug step records the model's hash so
        // handlePreBind and handlePostBind can detect any later change.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
