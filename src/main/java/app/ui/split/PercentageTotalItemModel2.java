/*
 * Epoxy model for a row showing a total percentage with one optional action, extending
 * PercentageTotalItemModel. setTotalPercentage writes through the parent's setPercent and
 * setOnAction stores the action, each after onMutation. addTo registers the model, and the bind
 * hooks check that it has not changed since then. Equality and hashing use the percent and only
 * whether an action is set.
 */
package app.ui.split;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function0;

public class PercentageTotalItemModel2 extends PercentageTotalItemModel implements GeneratedModel, PercentageTotalModelBuilder {


    @Override
    public PercentageTotalItemModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PercentageTotalItemModel2 id(CharSequence key) {
        super.id(key);
        return this;
    }

    public void handleVisibilityStateChanged(int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The parent adds first, then the debug check is attached for the later bind validations.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        validateAfterBind((BindingHolder) obj, i);
    }


    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        // Before binding, fails if the model changed after it was added; the holder is cast from
        // Object.
        validateBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public PercentageTotalItemModel2 setTotalPercentage(int totalPercentage) {
        onMutation();
        super.setPercent(totalPercentage);
        return this;
    }

    @Override
    public PercentageTotalItemModel2 setOnAction(Function0 onAction) {
        // Keep onMutation() before the write, as in every setter here. The action is stored in
        // onInfoClicked.
        onMutation();
        this.onInfoClicked = onAction;
        return this;
    }

    public void validateBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void validateAfterBind(BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public String toString() {
        // Prints the percent under the name totalPercentage, then the parent's text.
        return "PercentageTotalItemModel_{totalPercentage=" + getPercent() + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PercentageTotalItemModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PercentageTotalItemModel other = (PercentageTotalItemModel2) o;
        other.getClass();
        // The percent is compared with != and hashCode adds it directly, so both agree on it.
        if (getPercent() != other.getPercent()) {
            return false;
        }
        return (this.onInfoClicked == null) == (other.onInfoClicked == null);
    }

    @Override
    public int hashCode() {
        // With a parent hash of 1, a percent of 50 and an action set, the result is ((28629151 +
        // 50) * 31) + 1 = 887505232.
        return (((super.hashCode() * 28629151) + getPercent()) * 31) + (this.onInfoClicked != null ? 1 : 0);
    }
}
