/*
 * Epoxy model layer over SettingsOptionModel. Its chainable setters store the option and click
 * handler after calling onMutation. addTo and the pre- and post-bind hooks let Epoxy check that
 * the state measured by equals and hashCode stays fixed once the model is added to a controller.
 * The visibility and unbind calls pass straight to the base class.
 */
package com.elvotec.crew.features.settings.presentation.model;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class SettingOptionModel extends SettingsOptionModel implements GeneratedModel, SettingOptionModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // The holder is cast to BindingHolder, so a holder of any other type fails here with
        // ClassCastException.
        onChangedBetweenAddAndBind(holder, (BindingHolder) object, position);
    }

    public void onChangedBetweenAddAndBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        // Epoxy compares the current hashCode with the one it recorded when the model was added,
        // and throws with this message if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SettingOptionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingOptionModel ids(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public SettingOptionModel onClick(Function1 function1) {
        // Called before the field changes so Epoxy can reject edits to a model that is already
        // added to a controller.
        onMutation();
        this.onClicked = function1;
        return this;
    }

    @Override
    public SettingOptionModel option(SettingsOption settingsOption) {
        onMutation();
        this.option = settingsOption;
        return this;
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        return "SettingOptionModel_{option=" + this.option + "}" + super.toString();
    }

    public void onChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SettingOptionModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        SettingOptionModel that = (SettingOptionModel) other;
        SettingsOption option = this.option;
        if (option != null ? !option.equals(that.option) : that.option != null) {
            return false;
        }
        // Only whether a handler is set counts, not which one, so swapping one non-null lambda for
        // another leaves the models equal for Epoxy's diffing.
        return (this.onClicked == null) == (that.onClicked == null);
    }

    public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }


    @Override
    public int hashCode() {
        int it = super.hashCode() * 28629151;
        SettingsOption settingsOption = this.option;
        // Example: with super.hashCode() 1, no option and a handler set, it becomes 28629151, then
        // (28629151 + 0) * 31 + 1 = 887503682; larger values wrap in int arithmetic.
        it = ((it + (settingsOption != null ? settingsOption.hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0);
        return it;
    }



    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the controller and the current hashCode are recorded for the
        // later change checks.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        onChangedDuringBind((BindingHolder) holder, position);
    }

    public void visibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
