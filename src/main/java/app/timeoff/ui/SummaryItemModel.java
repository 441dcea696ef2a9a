/*
 * Epoxy list model for the request summary row, holding a total duration and a day count.
 * setFieldType stores the duration and setCount passes the day count to the superclass, each after
 * calling onMutation. addTo records the model so the bind hooks can verify that nothing changed
 * after adding. equals and hashCode combine the superclass result with the duration and the day
 * count.
 */
package app.timeoff.ui;

import app.cache2.Duration2;
import viewbinding.BindingHolder;

public class SummaryItemModel extends RequestSummaryItemModel implements com.airbnb.epoxy.GeneratedModel, TimeOffListBuilder {

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // The cast forwards Epoxy's untyped call to the BindingHolder overload.
        handlePreBind(holder, (BindingHolder) object, position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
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
        // The superclass add runs first, so the validation snapshot reflects the state as it was
        // added.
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
    public SummaryItemModel setKey(CharSequence key) {
        // The key becomes the Epoxy id.
        super.id(key);
        return this;
    }

    @Override
    public SummaryItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SummaryItemModel setFieldType(Duration2 totalDuration) {
        this.onMutation();
        // Stores the given Duration2 in totalDuration, the field that equals, hashCode and
        // toString read.
        this.totalDuration = totalDuration;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SummaryItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SummaryItemModel that = (SummaryItemModel) o;
        if (this.totalDuration != null ? !this.totalDuration.equals(that.totalDuration) : that.totalDuration != null) {
            return false;
        }
        // The day count is compared through getDays, which reads the value held by the superclass.
        return getDays() == that.getDays();
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        result = 31 * result + (this.totalDuration != null ? this.totalDuration.hashCode() : 0);
        // Example: with a null duration and 3 days, the last two steps give 31 times (31 times the
        // scaled superclass hash, plus 0), plus 3.
        result = 31 * result + getDays();
        return result;
    }

    @Override
    public String toString() {
        return "TimeOffsRequestSummaryItemModel_{" +
                "totalDuration=" + this.totalDuration +
                ", numberOfDays=" + getDays() +
                "}" +
                super.toString();
    }

    @Override
    public SummaryItemModel setCount(int numberOfDays) {
        this.onMutation();
        // The day count is kept by the superclass and read back through getDays.
        super.setDays(numberOfDays);
        return this;
    }
}
