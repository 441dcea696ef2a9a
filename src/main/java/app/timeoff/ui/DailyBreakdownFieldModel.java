/*
 * Epoxy list model for one daily-breakdown row, configured by chaining setters such as
 * numberOfHours, dateRange and position before it is added to an EpoxyController. Each setter
 * calls onMutation before writing. addTo registers the model for debug validation, and
 * handlePreBind and handlePostBind then check that no field changed after adding or during
 * binding. equals and hashCode cover the enabled flag, hours, date range, position, daily hours
 * and whether onChange is set, which is what Epoxy compares when deciding whether a row needs
 * rebinding.
 */
package app.timeoff.ui;

import app.cache2.Duration2;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedRange;
import viewbinding.BindingHolder;

public class DailyBreakdownFieldModel extends DailyBreakdownItemModel implements com.airbnb.epoxy.GeneratedModel, DailyBreakdownFieldModelBuilder {

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // Epoxy calls this untyped overload, and the cast forwards it to the BindingHolder
        // version, so a holder of any other type fails with ClassCastException.
        handlePreBind(holder, (BindingHolder) object, position);
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
        // Runs before binding and throws if the model's state now differs from its state when it
        // was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        handlePostBind((BindingHolder) object, position);
    }


    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The order matters here: the superclass add runs first, and the validation snapshot is
        // then taken of the state as it was added.
        addWithDebugValidation(controller);
    }


    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public DailyBreakdownFieldModel setKey(CharSequence key) {
        // The key becomes the Epoxy id, so two rows given the same key share an id.
        super.id(key);
        return this;
    }

    @Override
    public DailyBreakdownFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DailyBreakdownFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DailyBreakdownFieldModel that = (DailyBreakdownFieldModel) o;
        if (isEnabled() != that.isEnabled()) {
            return false;
        }
        if (getNumberOfHours() != null ? !getNumberOfHours().equals(that.getNumberOfHours()) : that.getNumberOfHours() != null) {
            return false;
        }
        if (this.dateRange != null ? !this.dateRange.equals(that.dateRange) : that.dateRange != null) {
            return false;
        }
        if (getPosition() != that.getPosition()) {
            return false;
        }
        if (this.dateRangeDailyHour != null ? !this.dateRangeDailyHour.equals(that.dateRangeDailyHour) : that.dateRangeDailyHour != null) {
            return false;
        }
        // Only whether a callback is present counts, so replacing one non-null onChange with
        // another keeps the models equal and does not by itself cause a rebind.
        return (this.onChange == null) == (that.onChange == null);
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        // Each step multiplies the running value by 31 and adds the field's hash, and a boolean
        // adds 1 or 0. A set onChange and a null one therefore differ by exactly 1 in the last
        // step.
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + (getNumberOfHours() != null ? getNumberOfHours().hashCode() : 0);
        result = 31 * result + (this.dateRange != null ? this.dateRange.hashCode() : 0);
        result = 31 * result + getPosition();
        result = 31 * result + (this.dateRangeDailyHour != null ? this.dateRangeDailyHour.hashCode() : 0);
        result = 31 * result + (this.onChange != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // onChange is left out of this text, although equals does check whether it is set.
        return "TimeOffRequestDailyBreakdownFieldModel_{" +
                "isEnabled=" + isEnabled() +
                ", numberOfHours=" + getNumberOfHours() +
                ", dateRange=" + this.dateRange +
                ", position=" + getPosition() +
                ", dateRangeDailyHour=" + this.dateRangeDailyHour +
                "}" +
                super.toString();
    }

    @Override
    public DailyBreakdownFieldModel numberOfHours(Duration2 numberOfHours) {
        // onMutation comes before the write, so a change to a model that has already been added is
        // reported before any value changes.
        this.onMutation();
        super.setNumberOfHours(numberOfHours);
        return this;
    }

    @Override
    public DailyBreakdownFieldModel isEnabled(boolean isEnabled) {
        this.onMutation();
        super.setEnabled(isEnabled);
        return this;
    }

    @Override
    public DailyBreakdownFieldModel dateRangeDailyHour(DateRangeDailyHours dateRangeDailyHour) {
        this.onMutation();
        this.dateRangeDailyHour = dateRangeDailyHour;
        return this;
    }

    @Override
    public DailyBreakdownFieldModel onChange(Function2 onChange) {
        this.onMutation();
        this.onChange = onChange;
        return this;
    }

    @Override
    public DailyBreakdownFieldModel position(int position) {
        this.onMutation();
        super.setPosition(position);
        return this;
    }

    @Override
    public DailyBreakdownFieldModel dateRange(ClosedRange dateRange) {
        this.onMutation();
        this.dateRange = dateRange;
        return this;
    }
}
