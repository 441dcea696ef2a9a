/*
 * Describes one Epoxy list item showing a place prediction with a click callback. Setters run
 * onMutation before changing state and return this for chaining, and ids builds the item's id from
 * several keys. addTo adds the item to an EpoxyController and registers it for debug validation,
 * after which the pre- and post-bind hooks fail if the state covered by hashCode changed since
 * adding or during binding. equals and hashCode let Epoxy tell whether a re-emitted item differs
 * from the previous one.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import app.model.PlacePrediction;
import viewbinding.BindingHolder;

/**
 * Model for Place Prediction values
 */
public class PlacePredictionItemModel extends PredictionModel implements com.airbnb.epoxy.GeneratedModel, PayRateFieldModelBuilder2 {

    /**
     * Returns this class rather than the base type so chained calls keep the setters declared
     * here.
     */
    @Override
    public PlacePredictionItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlacePredictionItemModel ids(CharSequence key, CharSequence... keys) {
        // Passes the first key and any extra keys to the base id method, which derives one id from
        // all of them, so the same keys give the same id.
        super.id(key, keys);
        return this;
    }

    /**
     * prediction is compared through its own equals, while onClicked is compared only by
     * null-ness, so replacing just the click callback does not make Epoxy rebind the item.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlacePredictionItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlacePredictionItemModel that = (PlacePredictionItemModel) o;
        if (prediction != null ? !prediction.equals(that.prediction) : that.prediction != null) {
            return false;
        }
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Hashes the same fields as equals. Example: super hash 0, no prediction and a click callback
     * set give 28629151*0+0 = 0, then 31*0+1 = 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (prediction != null ? prediction.hashCode() : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The cast assumes Epoxy passes a BindingHolder; another type throws ClassCastException.
        failIfChangedDuringBind((BindingHolder) object, position);
    }

    public void failIfChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // Fails if any hashed field changed between addTo and this bind.
        failIfChangedBeforeBind(holder, (BindingHolder) object, position);
    }

    public void failIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "PlacePredictionItemModel_{" +
                "prediction=" + prediction +
                "}" + super.toString();
    }


    /**
     * The visibility and unbind methods only forward to the base class.
     */
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    public PlacePredictionItemModel setRule(PlacePrediction prediction) {
        // Runs before the write so a change rejected on an already-added model keeps the previous
        // prediction.
        onMutation();
        this.prediction = prediction;
        return this;
    }

    /**
     * Invoked when the item is clicked
     */
    @Override
    public PlacePredictionItemModel setValidator(Function1 onClicked) {
        // The callback is stored in onClicked, and only whether it is set counts in equals and
        // hashCode.
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public PlacePredictionItemModel id(long id) {
        super.id(id);
        return this;
    }
}
