/*
 * Epoxy model layer over SettingsTextModel. Its setters store a text string and a no-argument
 * click handler after calling onMutation, and the id can be given as a CharSequence key. addTo and
 * the bind hooks let Epoxy verify that text and handler presence, as seen by equals and hashCode,
 * do not change after the model is added.
 */
package com.elvotec.crew.features.settings.presentation.model;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function0;

import viewbinding.BindingHolder;

public class SettingTextModel extends SettingsTextModel implements GeneratedModel, SettingTextModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // The cast to BindingHolder throws ClassCastException for any other holder type.
        onChangedBetweenAddAndBind(holder, (BindingHolder) object, position);
    }

    public void onChangedBetweenAddAndBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public SettingTextModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingTextModel id(CharSequence charSequence) {
        // The base class hashes the key into the model's long id.
        super.id(charSequence);
        return this;
    }

    @Override
    public SettingTextModel text(String text) {
        // Must run before the field write so Epoxy can flag a change to an already-added model.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public SettingTextModel onClick(Function0 function0) {
        onMutation();
        this.onClicked = function0;
        return this;
    }

    @Override
    public String toString() {
        return "SettingTextModel_{text=" + this.text + "}" + super.toString();
    }

    public void onChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SettingTextModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        SettingTextModel that = (SettingTextModel) other;
        String text = this.text;
        // Compared with String.equals, so two distinct strings with the same characters count as
        // equal.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        // Handler identity is ignored; only whether one is set affects equality.
        return (this.onClicked == null) == (that.onClicked == null);
    }

    public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void visibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }


    @Override
    public int hashCode() {
        int it = super.hashCode() * 28629151;
        String text = this.text;
        // Example: with super.hashCode() 0, text "a" (hash 97) and a handler set, (0 + 97) * 31 +
        // 1 = 3008.
        it = ((it + (text != null ? text.hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0);
        return it;
    }



    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Placed after super.addTo so the recorded controller and hashCode exist before binding
        // checks run.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        onChangedDuringBind((BindingHolder) holder, position);
    }
}
