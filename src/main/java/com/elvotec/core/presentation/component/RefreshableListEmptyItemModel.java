/*
 * Epoxy model for a refreshable list's empty state, holding an icon resource, a title resource and
 * a message resource. Each setter calls onMutation before it writes, so Epoxy can reject a change
 * to a model that is already added to a controller under debug validation. addTo records the
 * model's state, and handlePreBind and handlePostBind later check against it, so equals and
 * hashCode must cover every field the setters write.
 */
package com.elvotec.core.presentation.component;

import app.dialog2.ChoiceRowModelBuilder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class RefreshableListEmptyItemModel extends RefreshableListComponent.EmptyStateModel implements GeneratedModel, ChoiceRowModelBuilder {
    /**
     * Despite its name, this stores the value as the icon resource; onMutation runs first so that
     * a late change fails Epoxy's check instead of quietly altering a bound model.
     */
    @Override
    public RefreshableListEmptyItemModel setCount(Integer iconRes) {
        onMutation();
        super.setIconRes(iconRes);
        return this;
    }

    /**
     * Writes the title resource, with the same mutation check first.
     */
    @Override
    public RefreshableListEmptyItemModel setWidth(int titleRes) {
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    /**
     * Writes the message resource, with the same mutation check first.
     */
    @Override
    public RefreshableListEmptyItemModel setPosition(int messageRes) {
        onMutation();
        super.setMessageRes(messageRes);
        return this;
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentNotVisibleHeight, int totalViewHeight, int visibleHeight, BindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentNotVisibleHeight, totalViewHeight, visibleHeight, viewBindingHolder);
    }

    public void handleVisibilityStateChanged(int visibilityState, BindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    /**
     * The superclass adds the model first, then addWithDebugValidation captures its hash code and
     * position so the bind hooks can detect later changes.
     */
    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    public void throwModelChangedDuringBind(BindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs after binding. Only the position reaches the check, which throws if the hash code
     * differs from the one captured at add time.
     */
    @Override
    public void handlePostBind(Object holder, int position) {
        throwModelChangedDuringBind((BindingHolder) holder, position);
    }

    public void throwModelChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, BindingHolder viewBindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModelPosition);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object holder, int previouslyBoundModelPosition) {
        throwModelChangedBeforeBind(epoxyViewHolder, (BindingHolder) holder, previouslyBoundModelPosition);
    }

    @Override
    public RefreshableListEmptyItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from the CharSequence, which Epoxy hashes into a numeric id; no caption field is
     * written.
     */
    @Override
    public RefreshableListEmptyItemModel setCaption(CharSequence tag) {
        super.id(tag);
        return this;
    }

    /**
     * The Integer icon resource is compared with null-safe equals; the title and message resources
     * are compared directly.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RefreshableListEmptyItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        RefreshableListComponent.EmptyStateModel that = (RefreshableListEmptyItemModel) o;
        that.getClass();
        if (getIconRes() != null ? !getIconRes().equals(that.getIconRes()) : that.getIconRes() != null) {
            return false;
        }
        if (getTitleRes() != that.getTitleRes()) {
            return false;
        }
        if (getMessageRes() != that.getMessageRes()) {
            return false;
        }
        return true;
    }

    /**
     * Example: with super.hashCode() of 0, no icon, title 2 and message 3, the result is 0, then
     * 31*0+2 = 2, then 31*2+3 = 65; larger values wrap on int overflow.
     */
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + (getIconRes() != null ? getIconRes().hashCode() : 0);
        result = 31 * result + getTitleRes();
        result = 31 * result + getMessageRes();
        return result;
    }

    @Override
    public String toString() {
        return "RefreshableList$EmptyItemModel_{"
                + "iconId=" + getIconRes()
                + ", titleId=" + getTitleRes()
                + ", messageId=" + getMessageRes()
                + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
