package com.elvotec.crew.features.settings.presentation.model;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

/**
 * Equality and hash cover the parent's state, the option, and only whether a click handler is set,
 * not which handler it is.
 */
public class SettingOptionModel extends SettingsOptionModel implements G_2, SettingOptionModelBuilder {

    @Override
    public void A4(C_2 holder, Object object, int position) {
        // The object must be a BindingHolder; any other type fails the cast with a
        // ClassCastException.
        onChangedBetweenAddAndBind(holder, (BindingHolder) object, position);
    }

    public void onChangedBetweenAddAndBind(C_2 viewHolder, BindingHolder holder, int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SettingOptionModel W4(long id) {
        // Returns this typed as SettingOptionModel, so a chain of calls keeps the subclass type.
        super.W4(id);
        return this;
    }

    @Override
    public SettingOptionModel ids(Number... numbers) {
        super.Z4(numbers);
        return this;
    }

    @Override
    public SettingOptionModel onClick(Function1 function1) {
        e5();
        this.onClicked = function1;
        return this;
    }

    @Override
    public SettingOptionModel option(SettingsOption settingsOption) {
        e5();
        this.option = settingsOption;
        return this;
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }

    @Override
    public String toString() {
        return "SettingOptionModel_{option=" + this.option + "}" + super.toString();
    }

    public void onChangedDuringBind(BindingHolder object, int position) {
        n5("The model was changed during the bind call.", position);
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
        // Handlers are compared by presence only, so swapping one lambda for another never makes
        // two models unequal.
        return (this.onClicked == null) == (that.onClicked == null);
    }

    public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.v5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        visibilityChanged(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; keep the two in step. Example: parent hash 1, null
        // option, handler set gives 28629151*31+1 = 887503682.
        int it = super.hashCode() * 28629151;
        SettingsOption settingsOption = this.option;
        it = ((it + (settingsOption != null ? settingsOption.hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0);
        return it;
    }

    @Override
    public void i5(int i, Object obj) {
        visibilityStateChanged(i, (BindingHolder) obj);
    }

    @Override
    public void m5(Object obj) {
        z5((BindingHolder) obj);
    }

    @Override
    public void J4(p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    @Override
    public void K0(Object holder, int position) {
        onChangedDuringBind((BindingHolder) holder, position);
    }

    public void visibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.w5(visibilityState, holder);
    }
}
