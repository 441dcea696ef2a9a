/*
 * Epoxy list model for a header row whose only state of its own is the integer resource id kept in
 * HeaderTextModel and set through setHeaderId. Its lifecycle matches the other models here:
 * onMutation before the write, debug validation enabled in addTo, and state checks before and
 * after binding. The visibility overrides pass through dispatch methods to the superclass. equals
 * and hashCode add only the resource id to the superclass state.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class PlacePredictionHeaderModel extends HeaderTextModel implements GeneratedModel, PlacePredictionHeaderModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    public void onModelChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        // This check fails when a setter ran between adding the model and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PlacePredictionHeaderModel setHeaderId(int i) {
        onMutation();
        // setHeaderId stores the value through setTextResId, so the header text comes from the
        // same field the body model uses.
        super.setTextResId(i);
        return this;
    }

    @Override
    public PlacePredictionHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlacePredictionHeaderModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This call comes after registration so that the snapshot reflects the model as added.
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
        if (!(o instanceof PlacePredictionHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlacePredictionHeaderModel that = (PlacePredictionHeaderModel) o;
        // A header equals another only if the superclass agrees and both hold the same resource
        // id.
        if (getTextResId() == that.getTextResId()) {
            return true;
        }
        return false;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        // This routes through dispatchVisibilityChanged, which reaches the superclass with super.,
        // so there is no self-call loop.
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int hashCode() {
        // Worked example with a super hash of 1 and a resource id of 3: 28629151 + 3 gives
        // 28629154.
        return (super.hashCode() * 28629151) + getTextResId();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        dispatchVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "PlacePredictionHeaderModel_{headerId=" + getTextResId() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
