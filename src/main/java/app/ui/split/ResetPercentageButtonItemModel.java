/*
 * Epoxy model for a row with reset and confirm actions, extending ResetButtonsItemModel. It holds
 * no data of its own beyond two optional no-argument callbacks, each set after onMutation. addTo
 * registers it, and the bind hooks check that it has not changed since. Equality and hashing look
 * only at whether each callback is set, on top of the parent's values.
 */
package app.ui.split;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function0;

public class ResetPercentageButtonItemModel extends ResetButtonsItemModel implements GeneratedModel, ResetPercentageButtonModelBuilder {


    @Override
    public ResetPercentageButtonItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ResetPercentageButtonItemModel id(CharSequence key) {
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
        super.addTo(controller);
        // Attaches Epoxy's debug check after the parent's add, so later binds can detect changes.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        // Post-bind check: fails if the bind itself changed the model.
        validateAfterBind((BindingHolder) obj, i);
    }


    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        validateBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public ResetPercentageButtonItemModel setOnReset(Function0 function0) {
        // setOnReset stores into onRemoveAll and setOnConfirm into onResetTime. onMutation() must come
        // before each write.
        onMutation();
        this.onRemoveAll = function0;
        return this;
    }

    @Override
    public ResetPercentageButtonItemModel setOnConfirm(Function0 function0) {
        onMutation();
        this.onResetTime = function0;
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
        // Has no own fields to print, so only the parent's text follows the class tag.
        return "ResetPercentageButtonItemModel_{}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ResetPercentageButtonItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ResetButtonsItemModel other = (ResetPercentageButtonItemModel) o;
        other.getClass();
        // Callbacks count as equal when both are null or both are set, whatever they do.
        if ((this.onRemoveAll == null) != (other.onRemoveAll == null)) {
            return false;
        }
        return (this.onResetTime == null) == (other.onResetTime == null);
    }

    @Override
    public int hashCode() {
        // With a parent hash of 0 and both callbacks set, the result is (0 + 1) * 31 + 1 = 32;
        // with neither set, it is 0.
        return (((super.hashCode() * 28629151) + (this.onRemoveAll != null ? 1 : 0)) * 31) + (this.onResetTime != null ? 1 : 0);
    }
}
