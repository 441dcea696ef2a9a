/*
 * Epoxy model for a task row in the schedule list, holding a Task and a click callback on top of
 * the TaskItemModel2 base. It offers three id overloads (long, CharSequence and Number varargs)
 * that forward to the base and return this. Its task() and onClicked() setters call onMutation()
 * before writing. addTo() registers the model and records the debug baseline, and the bind hooks
 * fail if the model's hash has moved since. Equality adds the task and the callback's presence to
 * the base class comparison.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import recurrence.Task;
import viewbinding.BindingHolder;

public class ScheduleTaskItemModel extends TaskItemModel2 implements GeneratedModel<BindingHolder>, ScheduleTaskItemModelBuilder {

    @Override
    public void handlePostBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        // Fails when the hash differs from the one taken in addTo(), for example if task() was
        // called after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ScheduleTaskItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ScheduleTaskItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public ScheduleTaskItemModel id(Number... objects) {
        super.id(objects);
        return this;
    }

    @Override
    public ScheduleTaskItemModel onClicked(Function1 onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Takes the add-time snapshot that both bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ScheduleTaskItemModel task(Task task) {
        // Called before the write so that a late change is detected rather than shown without a
        // rebind.
        onMutation();
        this.task = task;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ScheduleTaskItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TaskItemModel2 that = (ScheduleTaskItemModel) o;
        Task task = this.task;
        // Task.equals decides here; when both tasks are null the check passes and only the
        // callback's presence remains.
        if (task != null ? !task.equals(that.task) : that.task != null) {
            return false;
        }
        return (onClicked == null) == (that.onClicked == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        Task task = this.task;
        // Example: base 0, a null task and a callback set give (0+0)*31+1 = 1.
        return (result + (task != null ? task.hashCode() : 0)) * 31 + (onClicked != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ScheduleTaskItemModel_{task=" + task + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
