/*
 * Epoxy list model for a single clock event, built on ClockModel and holding the event Date, the
 * TimeZone to render it in and a ClockModel.ClockInfoType. Every setter calls onMutation before
 * writing its field and returns this model, so settings chain and are refused once the model sits
 * in a controller. equals and hashCode compare the superclass state and then date, timeZone and
 * clockInfoType, each null-tolerant, which the controller's diff relies on to decide whether to
 * rebind. After addTo stores the state, the bind hooks fail if any field has changed since.
 */
package app.crew.marker;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

import java.util.Date;
import java.util.TimeZone;

public class ClockingModel extends ClockModel implements GeneratedModel<BindingHolder>, ClockingModelBuilder {
    @Override
    public ClockingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ClockingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ClockingModel clockInfoType(ClockModel.ClockInfoType clockInfoType) {
        // The info type takes part in equality and hashing, so two clock rows with the same date
        // and zone but different types count as different content.
        onMutation();
        this.clockInfoType = clockInfoType;
        return this;
    }

    @Override
    public ClockingModel date(Date date) {
        onMutation();
        this.date = date;
        return this;
    }

    @Override
    public ClockingModel timeZone(TimeZone timeZone) {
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
        if (!(other instanceof ClockingModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        ClockingModel that = (ClockingModel) other;
        // Fields are checked one by one and the first mismatch returns false; a null field equals
        // only a null field.
        if (this.date != null ? !this.date.equals(that.date) : that.date != null) {
            return false;
        }
        if (this.timeZone != null ? !this.timeZone.equals(that.timeZone) : that.timeZone != null) {
            return false;
        }
        ClockModel.ClockInfoType clockInfoType = this.clockInfoType;
        ClockModel.ClockInfoType clockInfoTypecopyOfThat = that.clockInfoType;
        return clockInfoType != null ? clockInfoType.equals(clockInfoTypecopyOfThat) : clockInfoTypecopyOfThat == null;
    }

    @Override
    public int hashCode() {
        // Example with all three fields null: the result is super.hashCode() times 28629151, then
        // times 31 and times 31 again, with 0 added at each step, so super.hashCode() times
        // 28629151 times 961.
        int hashCode = ((super.hashCode() * 28629151) + (this.date != null ? this.date.hashCode() : 0)) * 31;
        TimeZone timeZone = this.timeZone;
        int hashCode2 = (hashCode + (timeZone != null ? timeZone.hashCode() : 0)) * 31;
        ClockModel.ClockInfoType clockInfoType = this.clockInfoType;
        return hashCode2 + (clockInfoType != null ? clockInfoType.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CrewMarkerInfoClocking_{date=" + this.date + ", timeZone=" + this.timeZone + ", clockInfoType=" + this.clockInfoType + "}" + super.toString();
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before the view is bound and fails, with the message given here, if a setter was called
     * after addTo.
     */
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
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
