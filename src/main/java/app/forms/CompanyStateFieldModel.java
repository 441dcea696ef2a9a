/*
 * Epoxy list model for a US-state picker that keeps the chosen UsState in the AnyValueModel value
 * slot and also holds a two-argument validation callback. It follows the same lifecycle as the
 * other field models here: setters call onMutation, addTo turns on debug validation, and a check
 * runs before and after each bind. equals and hashCode both cover the state, whether a callback is
 * set, and hasInfoIcon.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import app.util.UsState;

import viewbinding.BindingHolder;

public class CompanyStateFieldModel extends AnyValueModel implements GeneratedModel, CompanyStateFieldModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        // This runs before the view is bound and fails if a setter changed any hashed state after
        // addTo.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    public void onModelChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CompanyStateFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CompanyStateFieldModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This must follow super.addTo, because the bind-time checks only compare against state
        // recorded here.
        addWithDebugValidation(controller);
    }

    @Override
    public CompanyStateFieldModel setOnValidated(Function2 value) {
        onMutation();
        this.onValidated = value;
        return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public CompanyStateFieldModel setState(UsState value) {
        onMutation();
        // The state is written through setValue, so the getValue calls in equals, hashCode and
        // toString read what is set here.
        super.setValue(value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CompanyStateFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CompanyStateFieldModel that = (CompanyStateFieldModel) o;
        // The value is compared with equals, or both must be null; the callback's presence and
        // hasInfoIcon are checked only when the values match.
        if (getValue() != null ? getValue().equals(that.getValue()) : that.getValue() == null) {
            if ((this.onValidated == null) != (that.onValidated == null)) {
                return false;
            }
            if (hasInfoIcon() != that.hasInfoIcon()) {
                return false;
            }
            return true;
        }
        return false;
    }


    @Override
    public int hashCode() {
        int onValidatedHash;
        int invalidHash = 1;
        // Worked example with a super hash of 0, a null state, a callback set and hasInfoIcon
        // true: 0*31 = 0, then (0+1)*31 = 31, plus 1 gives 32.
        int hashCode = ((super.hashCode() * 28629151) + (getValue() != null ? getValue().hashCode() : 0)) * 31;
        if (this.onValidated == null) {
            onValidatedHash = 0;
        } else {
            onValidatedHash = 1;
        }
        int result = (hashCode + onValidatedHash) * 31;
        if (!hasInfoIcon()) {
            invalidHash = 0;
        }
        return result + invalidHash;
    }



    @Override
    public String toString() {
        return "CompanyStateFieldModel_{states=" + getValue() + ", hasInvalidValue=" + hasInfoIcon() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
