/*
 * Epoxy list model for one activity segment, an Activity2 shown in a given TimeZone, built on
 * ActivitySegmentModel. The two setters call onMutation, assign the field and return this model,
 * so they chain and are rejected once the model is in a controller. equals and hashCode take in
 * the superclass state plus both fields, null-safe, which drives the controller's choice to rebind
 * or keep the row. addTo saves the model's state and the pre- and post-bind hooks fail if it has
 * moved since.
 */
package app.crew.marker;

import app.timecard9.Activity2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

import java.util.TimeZone;

public class SegmentModel extends ActivitySegmentModel implements GeneratedModel<BindingHolder>, SegmentModelBuilder {
    @Override
    public SegmentModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SegmentModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SegmentModel activitySegment(Activity2 activitySegment) {
        // Swapping the segment for an equal Activity2 leaves equals true, so the diff treats the
        // row as the same content.
        onMutation();
        this.activitySegment = activitySegment;
        return this;
    }

    @Override
    public SegmentModel timeZone(TimeZone timeZone) {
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
        if (!(other instanceof SegmentModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        SegmentModel that = (SegmentModel) other;
        if (this.activitySegment != null ? !this.activitySegment.equals(that.activitySegment) : that.activitySegment != null) {
            return false;
        }
        TimeZone timeZone = this.timeZone;
        TimeZone timeZonecopyOfThat = that.timeZone;
        return timeZone != null ? timeZone.equals(timeZonecopyOfThat) : timeZonecopyOfThat == null;
    }

    @Override
    public int hashCode() {
        // Fields are folded in order, segment then timeZone, with a multiply by 31 between them; a
        // null field contributes 0.
        int result = ((super.hashCode() * 28629151) + (this.activitySegment != null ? this.activitySegment.hashCode() : 0)) * 31;
        return result + (this.timeZone != null ? this.timeZone.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CrewMarkerInfoSegmentModel_{activitySegment=" + this.activitySegment + ", timeZone=" + this.timeZone + "}" + super.toString();
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        // Runs after binding and fails if the state now differs from when the model was added, for
        // example if bind code called a setter.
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
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
