/*
 * Epoxy row model on top of BaseFieldLayoutModel for a date field with a time zone and a change
 * callback, built through DateTimeFieldModelBuilder. Each setter calls onMutation before it
 * writes: the date goes through the parent's setDate, while the time zone and the callback go
 * straight into inherited fields. After addTo, the pre-bind and post-bind hooks check that the
 * state has not changed since the model was added. equals and hashCode cover the time zone, the
 * date, both callbacks by presence, the info-icon flag and the enabled flag.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class TaskDueDateFieldModel extends BaseFieldLayoutModel implements com.airbnb.epoxy.GeneratedModel, DateTimeFieldModelBuilder {

    /**
     * The cast requires the bound object to be a BindingHolder.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        reportChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is registered first, then its add-time state is recorded for the report
        // methods below.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        reportChangedDuringBind((BindingHolder) object, position);
    }

    /**
     * The Date reference is handed to the parent as is. equals compares it with Date.equals, so
     * two instances holding the same millisecond value match.
     */
    @Override
    public TaskDueDateFieldModel date(Date date) {
        onMutation();
        super.setDate(date);
        return this;
    }

    public void reportChangedDuringBind(BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", relativePosition);
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", relativePosition);
    }

    @Override
    public TaskDueDateFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TaskDueDateFieldModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The callback is stored in the inherited onClicked field, which equals and hashCode test only
     * for null.
     */
    @Override
    public TaskDueDateFieldModel onChange(Function2 onChange) {
        onMutation();
        this.onClicked = onChange;
        return this;
    }

    public void bindLayout(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, holder);
    }

    public void bindPosition(int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * A null time zone is allowed, and equals treats two null zones as equal.
     */
    @Override
    public TaskDueDateFieldModel timeZone(TimeZone timeZone) {
        onMutation();
        this.timeZone = timeZone;
        return this;
    }

    /**
     * The onClicked and clear-action callbacks count only by presence. The time zone and the date
     * use null-safe equals.
     */
    @Override
    public boolean equals(Object param) {
        if (param == this) {
            return true;
        }
        if (!(param instanceof TaskDueDateFieldModel)) {
            return false;
        }
        if (!super.equals(param)) {
            return false;
        }
        TaskDueDateFieldModel that = (TaskDueDateFieldModel) param;
        if (this.timeZone != null ? !this.timeZone.equals(that.timeZone) : that.timeZone != null) {
            return false;
        }
        if (this.getDate() != null ? !this.getDate().equals(that.getDate()) : that.getDate() != null) {
            return false;
        }
        if ((this.onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        if ((this.getClearAction() == null) != (that.getClearAction() == null)) {
            return false;
        }
        if (this.hasInfoIcon() != that.hasInfoIcon()) {
            return false;
        }
        if (this.getEnabled() != that.getEnabled()) {
            return false;
        }
        return true;
    }


    /**
     * Example: with a parent hash of 1 and a null time zone, the first two steps give 28629151 + 0
     * = 28629151. Each later field is then added after a multiply by 31, with int overflow
     * wrapping.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = result + (this.timeZone != null ? this.timeZone.hashCode() : 0);
        result = 31 * result + (this.getDate() != null ? this.getDate().hashCode() : 0);
        result = 31 * result + (this.onClicked != null ? 1 : 0);
        result = 31 * result + (this.getClearAction() != null ? 1 : 0);
        result = 31 * result + (this.hasInfoIcon() ? 1 : 0);
        result = 31 * result + (this.getEnabled() ? 1 : 0);

        return result;
    }



    /**
     * Omits both callbacks; the hasInvalidValue key prints hasInfoIcon().
     */
    @Override
    public String toString() {
        return "TaskDueDateFieldModel_{" +
                "timeZone=" + timeZone +
                ", date=" + getDate() +
                ", hasInvalidValue=" + hasInfoIcon() +
                ", enabled=" + getEnabled() +
                "}" + super.toString();
    }

    /**
     * Only defers to the parent.
     */
    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
