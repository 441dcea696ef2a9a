/*
 * Epoxy list model for a clickable button row, built on OnClickItemModel, with a chainable onClick
 * setter and two id overloads. The pre-bind and post-bind hooks go to handleChangeBeforeBind and
 * handleChangeDuringBind. Both ask Epoxy to confirm that the model's state still matches what was
 * recorded when addTo attached it to a controller. equals and hashCode add only whether a click
 * action is present. So Epoxy's diffing notices a listener being added or removed, but not one
 * listener being swapped for another.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class CurrentLocationButtonModel extends OnClickItemModel implements GeneratedModel, ProjectFieldListener {
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
        // The adapter position received here is handed on unchanged as the int that the validation
        // check reports with.
        handleChangeBeforeBind(holder, (BindingHolder)object, position);
    }

    public void handleChangeDuringBind(final BindingHolder object, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void handleChangeBeforeBind(final EpoxyViewHolder epoxyHolder,
            final BindingHolder holder, final int previouslyBoundModels) {
        // This is reached from handlePreBind. Epoxy fails with this message if the model's state
        // no longer matches what was saved in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModels);
    }

    @Override
    public CurrentLocationButtonModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public CurrentLocationButtonModel id(final CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CurrentLocationButtonModel onClick(final Function0 onClickAction) {
        // onMutation runs before the field is written so Epoxy can refuse a change made after the
        // model was added to a controller. Returning this keeps setter calls chainable.
        super.onMutation();
        super.onClickAction = onClickAction;
        return this;
    }

    public void handleVisibilityChange(final float x, final float y, final int width, final int height,
            final BindingHolder object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    public void handleScrollChange(final int totalScrollX, final BindingHolder object) {
        super.onVisibilityStateChanged(totalScrollX, object);
    }

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        // This runs after super.addTo, so the recorded state belongs to a model that is already
        // attached. Both bind hooks compare against that state.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(final Object object, final int n) {
        // After binding, the same check catches any change made while the view was being bound.
        handleChangeDuringBind((BindingHolder)object, n);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) { return true; }
        if (!(other instanceof CurrentLocationButtonModel)) { return false; }
        if (!super.equals(other)) { return false; }
        final CurrentLocationButtonModel that = (CurrentLocationButtonModel)other;
        that.getClass();
        // Listeners are compared only by whether they are set.
        if ((super.onClickAction == null) != (that.onClickAction == null)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // This matches equals by counting only the listener's presence. With parent hash h, the
        // result is 28629151 * h + 1 when a click action is set and 28629151 * h without one.
        result = 28629151 * result + ((super.onClickAction != null) ? 1 : 0);
        return result;
    }

    @Override
    public void unbind(final BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        return "CurrentLocationButtonModel_{}" + super.toString();
    }
}
