/*
 * Epoxy list model for a filter entry, built on FilterModel. Each setter calls onMutation before
 * writing a field, so Epoxy can reject changes made after the model was added. addTo adds the
 * model and then runs Epoxy's debug validation. The bind hooks check that the model's hashCode has
 * not changed since it was added. equals and hashCode decide whether Epoxy sees the model as
 * changed: they compare the label resource, the value text and only whether a selection callback
 * is present.
 */
package app.auth.model;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class FilterItemModel extends FilterModel
        implements com.airbnb.epoxy.GeneratedModel, ActionItemModelBuilder {

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public FilterItemModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public FilterItemModel setKey(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public FilterItemModel setOnSelectionChanged(Function1 function1) {
        onMutation();
        this.onClicked = function1;
        return this;
    }

    @Override
    public FilterItemModel setLabel(String s) {
        onMutation();
        this.value = s;
        return this;
    }

    @Override
    public FilterItemModel setIconResId(int iconResId) {
        onMutation();
        super.setLabelRes(iconResId);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        bindUnbound(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Epoxy calls this after binding, so a setter called from inside bind is caught here
        // rather than before.
        bindChanged((BindingHolder) object, position);
    }




    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    public void bindChanged(BindingHolder holder, int previouslyBoundPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundPosition);
    }

    public void bindUnbound(com.airbnb.epoxy.EpoxyViewHolder modelsBefore, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void layoutChanged(float e, float e1, int i, int i1, BindingHolder holder) {
        super.onVisibilityChanged(e, e1, i, i1, holder);
    }

    public void sizeChanged(int previousWidth, BindingHolder holder) {
        super.onVisibilityStateChanged(previousWidth, holder);
    }

    @Override
    public String toString() {
        return "FilterItemModel_{labelId=" + getLabelRes()
                + ", value=" + value + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FilterItemModel)) return false;
        // The superclass check runs first. Only then is the cast narrowed to FilterModel to reach
        // the inherited fields.
        if (!super.equals(o)) return false;

        FilterModel that = (FilterItemModel) o;

        if (getLabelRes() != that.getLabelRes()) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if ((onClicked == null) != (that.onClicked == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The super hash is scaled by a large constant before the label id is added, and then 31
        // is used per field. A null value adds 0, and a present callback adds 1.
        result = 28629151 * result + getLabelRes();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }
}
