/*
 * Epoxy list model for one worker's CrewWorkerTimeCard with a selected state and a click callback,
 * built on CrewMarkerWorkerModel. Setters call onMutation, store their value, with selection
 * passed through setSelected, and return this model; its id is set from a list of numbers rather
 * than a string key. equals and hashCode compare the superclass state, the time card and
 * selection, and test the callback only for presence. All setters are expected before addTo
 * because the bind hooks fail if the state has changed since.
 */
package app.crew.marker;

import app.minetec.CrewWorkerTimeCard;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import viewbinding.BindingHolder;

public class WorkerItemModel extends CrewMarkerWorkerModel implements GeneratedModel<BindingHolder>, WorkerItemModelBuilder {
    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    @Override
    public WorkerItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public WorkerItemModel ids(Number... ids) {
        // Passes the whole Number array to the superclass id, so the row's id is built from every
        // value given, in order.
        super.id(ids);
        return this;
    }

    @Override
    public WorkerItemModel workerTimeCard(CrewWorkerTimeCard workerTimeCard) {
        onMutation();
        this.workerTimeCard = workerTimeCard;
        return this;
    }

    @Override
    public WorkerItemModel selected(boolean selected) {
        // Flipping selection changes equals and hashCode, so the controller treats the row as
        // changed content and rebinds it.
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public WorkerItemModel clickListener(Function0 clickListener) {
        onMutation();
        this.onClicked = clickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int previouslyVisibleItem, BindingHolder object) {
        super.onVisibilityStateChanged(previouslyVisibleItem, object);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WorkerItemModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        WorkerItemModel that = (WorkerItemModel) other;
        if (this.workerTimeCard != null ? !this.workerTimeCard.equals(that.workerTimeCard) : that.workerTimeCard != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        return (this.onClicked == null) == (that.onClicked == null);
    }

    @Override
    public int hashCode() {
        // Example: card null, not selected, callback set gives super.hashCode() times 28629151
        // times 961, plus 1.
        int hashCode = ((((super.hashCode() * 28629151) + (this.workerTimeCard != null ? this.workerTimeCard.hashCode() : 0)) * 31) + (isSelected() ? 1 : 0)) * 31;
        return hashCode + (this.onClicked != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CrewMarkerWorkerItemModel_{workerTimeCard=" + this.workerTimeCard + ", isSelected=" + isSelected() + "}" + super.toString();
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
