/*
 * Epoxy list model for a submit button, adding fluent setters for label resource, enabled flag and
 * click listener on top of SubmitButtonModel. Each of those three setters calls onMutation()
 * first, and the bind hooks check that the hash matches the one recorded in addTo. equals and
 * hashCode cover the label resource, the enabled flag and whether a listener is set.
 */
package app.auth.model;

import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class SubmitButtonItemModel extends SubmitButtonModel implements com.airbnb.epoxy.GeneratedModel, SubmitButtonItemModelBuilder {

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object,
                    int position) {
        // Before binding: the cast requires a BindingHolder.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);

    }

    @SuppressWarnings("unused")
    public void onModelChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(
            Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    @SuppressWarnings("unused")
    public void onModelChangedBeforeBind(
            com.airbnb.epoxy.EpoxyViewHolder viewHolder,
            BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SubmitButtonItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubmitButtonItemModel setKey(CharSequence key) {
        // Key text is hashed into the long id through Epoxy's CharSequence overload.
        super.id(key);
        return this;
    }

    @Override
    public boolean isEnabled() {
        // Plain delegate to the base getter; equals, hashCode and toString read the flag through
        // it.
        return super.isEnabled();
    }

    @Override
    public SubmitButtonItemModel setEnabled(boolean enabled) {
        onMutation();
        // Writes through setEnabled4 on the base class after the mutation check.
        super.setEnabled4(enabled);
        return this;
    }

    @Override
    public SubmitButtonItemModel setLabelId(int labelId) {
        onMutation();
        // The label id is stored as the base class's button text resource, read back by
        // getButtonTextRes().
        super.setButtonTextRes(labelId);
        return this;
    }

    @Override
    public SubmitButtonItemModel setOnClickListener(Function0 onClickListener) {
        onMutation();
        // Assigned directly to the field rather than through a superclass setter; onMutation() still runs
        // first.
        this.onClickListener = onClickListener;
        return this;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBoundsChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth,    BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBindIndex(int position, BindingHolder object) {
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    @SuppressWarnings({"deprecation", "unchecked"})
    public void unbind(BindingHolder object) {
        // Unbinding is left to SubmitButtonModel.
        super.unbind(object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Follows super.addTo and records the hash the bind checks compare with.
        addWithDebugValidation(modelCollector);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubmitButtonItemModel)) return false;
        if (!super.equals(o)) return false;

        SubmitButtonItemModel that = (SubmitButtonItemModel) o;

        // Label resource and enabled flag compare by value; the listener only by whether it is
        // set.
        if (getButtonTextRes() != that.getButtonTextRes()) return false;
        if (isEnabled() != that.isEnabled()) return false;
        if ((onClickListener == null) != (that.onClickListener == null)) return false;

        return true;
    }


    @Override
    public int hashCode() {
        // 923521 is 31^4. With label resource 0, enabled true and a listener set, the result is
        // super.hashCode() times 31^7 plus 32, wrapping on overflow.
        int result = super.hashCode() * 923521;
        result = 31 * result + getButtonTextRes();
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + (onClickListener != null ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        // The listener is left out of the printed fields.
        return "SubmitButtonItemModel_{"
               + "labelId=" + getButtonTextRes()
               + ", isEnabled=" + isEnabled()
               + "}"
               + super.toString();
    }
}
