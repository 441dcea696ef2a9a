/*
 * Backs a pay rule row that shows a remuneration in a given time zone inside an Epoxy list.
 * Setters that change shown state run onMutation, addTo records a hash baseline, and the bind
 * hooks throw if the hash later differs. equals and hashCode cover the superclass state, the
 * remuneration, the time zone, and only whether a click callback exists.
 */
package app.forms;

import java.util.TimeZone;
import kotlin.jvm.functions.Function1;
import app.model.Remuneration;
import viewbinding.BindingHolder;

/**
 * Setters for remuneration, time zone and onClicked call onMutation() before writing. W4 and setIds do
 * not.
 */
public class PayOTRuleItemModel extends PayOTRuleItemBaseModel implements com.airbnb.epoxy.GeneratedModel, PayOTRuleItemBuilder {
    /**
     * The holder must be a BindingHolder; the cast fails for any other type.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, Object holder, int position) {
        throwChangedBeforeBind(previouslyBoundModel, (BindingHolder) holder, position);
    }

    public void throwChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PayOTRuleItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PayOTRuleItemModel setIds(Number... _ids) {
        // Every number given feeds into a single long id computed by the superclass; passing no
        // numbers is allowed by the varargs signature.
        super.id(_ids);
        return this;
    }

    @Override
    public PayOTRuleItemModel setOnClicked(Function1 onClicked) {
        onMutation();
        // Only whether this callback is null affects equality, so rebuilding with a new lambda
        // keeps the row equal.
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController _modelCollector) {
        super.addTo(_modelCollector);
        // Recording happens after the superclass add, so the baseline reflects the state at the
        // moment of adding.
        addWithDebugValidation(_modelCollector);
    }

    public void visibilityChangedTyped(float percentVisibleHeight, float percentVisibleWidth,
            int visibilityLeft, int visibilityRight, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityLeft, visibilityRight, holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        throwChangedDuringBind((BindingHolder) holder, position);
    }

    public void visibilityStateChangedTyped(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PayOTRuleItemModel setRemuneration(Remuneration remuneration) {
        onMutation();
        this.remuneration = remuneration;
        return this;
    }

    @Override
    public PayOTRuleItemModel setTimeZone(TimeZone timeZone) {
        onMutation();
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayOTRuleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayOTRuleItemBaseModel that = (PayOTRuleItemModel) o;
        // Remuneration and time zone are each compared with their own equals, and two nulls count
        // as equal.
        if (remuneration != null ? !remuneration.equals(that.remuneration) : that.remuneration != null) {
            return false;
        }
        if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
            return false;
        }
        return (onClicked == null) == (that.onClicked == null);
    }


    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        // Worked case: with a superclass hash h, a null remuneration, a null time zone and a
        // callback set, the next two steps give h × 31^7 + 1.
        result = result + (remuneration != null ? remuneration.hashCode() : 0);
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        return "PayOTRuleItemModel_{"
                + "remuneration=" + remuneration
                + ", timeZone=" + timeZone
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
