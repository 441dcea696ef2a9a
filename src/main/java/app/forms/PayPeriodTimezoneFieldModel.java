/*
 * Backs a time zone row of a pay period form in an Epoxy list. State setters go through
 * onMutation, addTo captures a hash baseline, and the bind hooks compare against that baseline and
 * throw on any difference. Equality covers the superclass state, the time zone, whether a callback
 * is present, and hasInfoIcon().
 */
package app.forms;

import java.util.TimeZone;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * setTimeZone and setOnChanged call onMutation() before storing. id and W4 do not.
 */
public class PayPeriodTimezoneFieldModel extends TimeZoneItemModel implements com.airbnb.epoxy.GeneratedModel, PayPeriodTimezoneBuilder {
    /**
     * Casts the holder to BindingHolder before the before-bind check; any other holder type fails
     * the cast.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, Object holder, int position) {
        throwChangedBeforeBind(previouslyBoundModel, (BindingHolder) holder, position);
    }

    public void throwChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Throws if the hash now differs from the one recorded in addTo.
     */
    public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PayPeriodTimezoneFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PayPeriodTimezoneFieldModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController _modelCollector) {
        super.addTo(_modelCollector);
        addWithDebugValidation(_modelCollector);
    }

    @Override
    public PayPeriodTimezoneFieldModel setOnChanged(Function2 onChanged) {
        onMutation();
        // As in the start day field, the change callback is stored in the inherited onClicked
        // field rather than in a field of its own name.
        this.onClicked = onChanged;
        return this;
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Runs after binding to catch changes that the bind itself made to the hashed state.
        throwChangedDuringBind((BindingHolder) holder, position);
    }

    public void visibilityChangedTyped(float percentVisibleHeight, float percentVisibleWidth,
            int visibilityLeft, int visibilityRight, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityLeft, visibilityRight, holder);
    }

    public void visibilityStateChangedTyped(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PayPeriodTimezoneFieldModel setTimeZone(TimeZone timeZone) {
        onMutation();
        // The zone is compared with TimeZone.equals in equals, not by reference.
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayPeriodTimezoneFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayPeriodTimezoneFieldModel that = (PayPeriodTimezoneFieldModel) o;
        if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
            return false;
        }
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        return hasInfoIcon() == that.hasInfoIcon();
    }


    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        // Worked case: with a superclass hash h, a null time zone, no callback and an info icon,
        // the next two steps give h × 31^7 + 1.
        result = result + (timeZone != null ? timeZone.hashCode() : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        return "PayPeriodTimezoneFieldModel_{"
                + "timeZone=" + timeZone
                + ", hasInvalidValue=" + hasInfoIcon()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
