/*
 * Epoxy model layer over SettingsTextLinkModel. Its setters store the legal link and click
 * handler, each calling onMutation first. addTo records the added state, and the pre- and
 * post-bind hooks throw if equals- and hashCode-relevant state changed after that point. The
 * unbind and visibility calls simply forward to the base class.
 */
package com.elvotec.crew.features.settings.presentation.model;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class SettingTextLinkModel extends SettingsTextLinkModel implements GeneratedModel, SettingTextLinkModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // Casting to BindingHolder means any other holder type fails here with ClassCastException.
        onChangedBetweenAddAndBind(holder, (BindingHolder) object, position);
    }

    public void onChangedBetweenAddAndBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        // Throws with this message if hashCode no longer matches the value Epoxy recorded when the
        // model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public SettingTextLinkModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingTextLinkModel ids(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public SettingTextLinkModel link(LegalLink legalLink) {
        // onMutation runs before the write so changes to a model already added to a controller can
        // be caught.
        onMutation();
        this.link = legalLink;
        return this;
    }

    @Override
    public SettingTextLinkModel onClick(Function1 function1) {
        onMutation();
        this.onClicked = function1;
        return this;
    }

    @Override
    public String toString() {
        return "SettingTextLinkModel_{link=" + this.link + "}" + super.toString();
    }

    public void onChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SettingTextLinkModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        SettingTextLinkModel that = (SettingTextLinkModel) other;
        LegalLink link = this.link;
        if (link != null ? !link.equals(that.link) : that.link != null) {
            return false;
        }
        // Only the presence of a click handler is compared, so a new lambda instance on each
        // rebuild does not make the models differ.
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
        LegalLink linkLabelId = this.link;
        // Example: with super.hashCode() 2, no link and no handler, 2 * 28629151 = 57258302, then
        // 57258302 * 31 + 0 = 1775007362.
        it = ((it + (linkLabelId != null ? linkLabelId.hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0);
        return it;
    }



    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo so the controller and hashCode are captured for the bind-time
        // checks.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        onChangedDuringBind((BindingHolder) holder, position);
    }
}
