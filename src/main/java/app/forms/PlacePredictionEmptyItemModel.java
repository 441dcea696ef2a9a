/*
 * Epoxy list model for a single message row whose only state is the integer held by
 * ResourceTextModel's textResId. withIndex writes that integer after onMutation. addTo turns on
 * debug checks that run before and after binding. The visibility overrides route through dispatch
 * methods back to the superclass. equals and hashCode compare only that integer beyond the
 * superclass state.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class PlacePredictionEmptyItemModel extends ResourceTextModel implements GeneratedModel, PlacePredictionEmptyItemModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        // The holder is cast to BindingHolder; a holder of another type throws ClassCastException
        // here.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    public void onModelChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PlacePredictionEmptyItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlacePredictionEmptyItemModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlacePredictionEmptyItemModel withIndex(int i) {
        onMutation();
        // The int is stored as the text resource id, which is the value equals, hashCode and
        // toString read.
        super.setTextResId(i);
        return this;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The order matters: the model is added first, then validation is enabled against that
        // added state.
        addWithDebugValidation(controller);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlacePredictionEmptyItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlacePredictionEmptyItemModel that = (PlacePredictionEmptyItemModel) o;
        // Two models of this type are equal when the superclass agrees and the resource ids match.
        if (getTextResId() == that.getTextResId()) {
            return true;
        }
        return false;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        // The override forwards to dispatchVisibilityChanged, which calls
        // super.onVisibilityChanged; calling this.onVisibilityChanged there instead would recurse
        // without end.
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int hashCode() {
        // Worked example with a super hash of 0 and a resource id of 7: 0*28629151 + 7 gives 7.
        return (super.hashCode() * 28629151) + getTextResId();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        dispatchVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "PlacePredictionEmptyItemModel_{messageId=" + getTextResId() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
