/*
 * Epoxy row model on top of RecurrenceCountSummary that shows a count and holds a change callback,
 * both set through TaskLabelsFieldModelBuilder. After onMutation, the count goes through the
 * parent's setCount and the callback goes into the inherited onClicked field. After addTo, the
 * pre-bind and post-bind hooks check that nothing has changed since the model was added. equals
 * and hashCode cover the count, the callbacks by presence, the info-icon flag and the enabled
 * flag.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class TaskLabelsFieldModel extends RecurrenceCountSummary implements com.airbnb.epoxy.GeneratedModel, TaskLabelsFieldModelBuilder {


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
     * Any int, including zero or a negative value, is passed to setCount; equals compares it with
     * !=.
     */
    @Override
    public TaskLabelsFieldModel count(int count) {
        onMutation();
        super.setCount(count);
        return this;
    }

    public void reportChangedDuringBind(BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", relativePosition);
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", relativePosition);
    }


    @Override
    public TaskLabelsFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TaskLabelsFieldModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * super.onClicked and the bare onClicked read in equals name the same inherited field.
     */
    @Override
    public TaskLabelsFieldModel setOnChange(Function2 onChange) {
        onMutation();
        super.onClicked = onChange;
        return this;
    }

    public void bindLayout(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, holder);
    }

    public void bindPosition(int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * Callbacks count only by presence; the count and the two flags must match exactly.
     */
    @Override
    public boolean equals(Object param) {
        if (param == this) {
            return true;
        }
        if (!(param instanceof TaskLabelsFieldModel)) {
            return false;
        }
        if (!super.equals(param)) {
            return false;
        }

        TaskLabelsFieldModel that = (TaskLabelsFieldModel) param;
        if (this.getCount() != that.getCount()) {
            return false;
        }
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        if ((getClearAction() == null) != (that.getClearAction() == null)) {
            return false;
        }
        if (hasInfoIcon() != (that.hasInfoIcon())) {
            return false;
        }
        if (getEnabled() != that.getEnabled()) {
            return false;
        }
        return true;
    }


    /**
     * Example: a parent hash of 1 and a count of 3 give 28629154. With a callback set, the next
     * step is 31 * 28629154 + 1 = 887503775.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = result + getCount();
        result = 31 * result + (onClicked != null ? 1 : 0);
        result = 31 * result + (getClearAction() != null ? 1 : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        result = 31 * result + (getEnabled() ? 1 : 0);

        return result;
    }



    /**
     * Prints the count and the two flags; both callbacks are left out.
     */
    @Override
    public String toString() {
        return "TaskLabelsFieldModel_{" +
                "count=" + getCount() +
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
