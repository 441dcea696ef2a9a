/*
 * Epoxy list model for a start-date field that holds a Date and a two-argument callback on top of
 * DateValueModel. Setters call onMutation before writing. addTo enables the debug checks that
 * handlePreBind and handlePostBind run around binding. equals and hashCode cover the date, whether
 * a callback is present, and hasInvalidValue, so any state added to the view must join all three.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Date;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class JobInfoStartDateFieldModel extends DateValueModel implements GeneratedModel, JobInfoStartDateFieldModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        // The check before binding fails if the model changed between addTo and this bind.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    public void onModelChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public JobInfoStartDateFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public JobInfoStartDateFieldModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public JobInfoStartDateFieldModel setOnValidated(Function2 value) {
        onMutation();
        // The callback passed to setOnValidated is stored in onClicked, and that is the field
        // equals and hashCode test for null.
        this.onClicked = value;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the validated snapshot is taken from the registered model.
        addWithDebugValidation(controller);
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public JobInfoStartDateFieldModel setStartDate(Date value) {
        onMutation();
        this.startDate = value;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JobInfoStartDateFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        JobInfoStartDateFieldModel that = (JobInfoStartDateFieldModel) o;
        // A null startDate equals only another null; a non-null one is compared with Date.equals,
        // which compares instants.
        if (this.startDate != null ? this.startDate.equals(that.startDate) : that.startDate == null) {
            if ((this.onClicked == null) != (that.onClicked == null)) {
                return false;
            }
            if (hasInvalidValue() != that.hasInvalidValue()) {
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
        // Worked example with a super hash of 0, a null date, no callback and hasInvalidValue
        // true: 0, then (0+0)*31 = 0, plus 1 gives 1.
        int hashCode = ((super.hashCode() * 28629151) + (this.startDate != null ? this.startDate.hashCode() : 0)) * 31;
        if (this.onClicked == null) {
            onValidatedHash = 0;
        } else {
            onValidatedHash = 1;
        }
        int result = (hashCode + onValidatedHash) * 31;
        if (!hasInvalidValue()) {
            invalidHash = 0;
        }
        return result + invalidHash;
    }

    @Override
    public String toString() {
        return "JobInfoStartDateFieldModel_{startDate=" + this.startDate + ", hasInvalidValue=" + hasInvalidValue() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
