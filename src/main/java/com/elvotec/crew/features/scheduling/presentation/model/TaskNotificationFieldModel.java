/*
 * Turns LayoutResourceModel, and so CheckBoxFieldModel, into an Epoxy list row with a checked
 * flag, a one-argument change callback and a no-argument callback. Setters call onMutation()
 * before writing. addTo adds the model and then records its state, which the bind hooks recheck
 * through hashCode(). Equality and hashing use the checked flag by value and both callbacks by
 * presence.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class TaskNotificationFieldModel extends LayoutResourceModel
        implements GeneratedModel<BindingHolder>, TaskNotificationFieldModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    public boolean isChecked() {
        // Reads through the base getter, so equals, hashCode and toString all see what setChecked3
        // stored through setChecked.
        return super.getChecked();
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public TaskNotificationFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TaskNotificationFieldModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo so the recorded state matches the model the controller holds.
        addWithDebugValidation(controller);
    }

    @Override
    public TaskNotificationFieldModel setChecked3(boolean isChecked) {
        onMutation();
        super.setChecked(isChecked);
        return this;
    }

    @Override
    public TaskNotificationFieldModel setOnCheckedChange(Function1 onChanged) {
        onMutation();
        this.onChanged = onChanged;
        return this;
    }

    @Override
    public TaskNotificationFieldModel setLabelProvider(Function0 onTooltipClicked) {
        // The callback is stored in onTooltipClicked, which is the field equals and hashCode check
        // for this setter's value.
        onMutation();
        this.onTooltipClicked = onTooltipClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TaskNotificationFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TaskNotificationFieldModel that = (TaskNotificationFieldModel) o;
        // The flag compares by value, so a toggled checkbox makes the models unequal and the row
        // is rebound.
        if (isChecked() != that.isChecked()) {
            return false;
        }
        // Callbacks count only as present or absent, so passing a new lambda on each build keeps
        // the models equal.
        if ((onTooltipClicked == null) != (that.onTooltipClicked == null)) {
            return false;
        }
        return (onChanged == null) == (that.onChanged == null);
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() 0, checked and both callbacks set, (0 + 1) * 31 + 1 = 32,
        // then 32 * 31 + 1 = 993.
        return ((super.hashCode() * 28629151 + (isChecked() ? 1 : 0)) * 31 + (onTooltipClicked != null ? 1 : 0)) * 31
                + (onChanged != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TaskNotificationFieldModel_{isChecked=" + isChecked() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }
}
