/*
 * Epoxy model for the active project row that records each property change and guards against
 * changes after the model is handed to a controller. Each setter calls onMutation before writing,
 * addTo records the model's hashCode, and the pre- and post-bind hooks compare the current
 * hashCode with that record, so equals and hashCode must cover every field a setter writes. Break
 * durations and the enabled flag are stored through superclass accessors and read back through
 * them.
 */
package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.GeneratedModel;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import app.timecard9.ObroNix;

import app.cache2.Duration2;

public class TimeCardClockActiveProjectModel extends ActiveProjectModel implements GeneratedModel, TimeCardClockActiveProjectModelBuilder {
  public TimeCardClockActiveProjectModel() {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int position) {
    TimeCardClockActiveProjectModel.this.onModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, position);
  }

  @Override
  public boolean getSwitchEnabled() {
    return super.getSwitchEnabled();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Must follow super.addTo: Epoxy records the controller and the hashCode taken now, which the
    // bind hooks later compare against, and a setter called after this point fails validation.
    this.addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object bindingHolder, int position) {
    TimeCardClockActiveProjectModel.this.onModelChangedDuringBind((BindingHolder) bindingHolder, position);
  }

  public void onModelChangedDuringBind(BindingHolder object, int position) {
    // Throws through validateStateHasNotChangedSinceAdded if the hashCode differs from the one
    // recorded in addTo, meaning a setter ran while the view was being bound.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeCardClockActiveProjectModel id(long id) {
    // Narrows the return type so chained builder calls keep this model's type.
    super.id(id);
    return this;
  }

  @Override
  public TimeCardClockActiveProjectModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TimeCardClockActiveProjectModel setCostAllocations(ObroNix costAllocations) {
    // onMutation comes first, so a model already added to a controller is rejected before its
    // field changes.
    this.onMutation();
    this.costAllocations = costAllocations;
    return this;
  }

  @Override
  public TimeCardClockActiveProjectModel setBreakDurations(Duration2 breakDurations) {
    this.onMutation();
    // Stored through setProjectFilter; equals, hashCode and toString read it back with
    // getProjectFilter.
    super.setProjectFilter(breakDurations);
    return this;
  }

  @Override
  public TimeCardClockActiveProjectModel setEnabled(boolean isEnabled) {
    this.onMutation();
    super.setSwitchEnabled(isEnabled);
    return this;
  }

  @Override
  public TimeCardClockActiveProjectModel setTimeZone(TimeZone timeZone) {
    this.onMutation();
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public TimeCardClockActiveProjectModel setOnProjectClick(Function1 onProjectClick) {
    this.onMutation();
    // Only whether a listener is set enters equals and hashCode, so replacing one lambda with
    // another does not count as a change.
    this.onSwitchButtonClicked = onProjectClick;
    return this;
  }

  public void layoutFloat(float width, float height, int widthSpec, int heightSpec, BindingHolder binding) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, binding);
  }

  public void layoutInt(int position, BindingHolder binding) {
    super.onVisibilityStateChanged(position, binding);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof TimeCardClockActiveProjectModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      TimeCardClockActiveProjectModel that = (TimeCardClockActiveProjectModel)o;
      if (this.costAllocations != null) {
        if (!this.costAllocations.equals(that.costAllocations)) {
          return false;
        }
      } else if (that.costAllocations != null) {
        return false;
      }

      if (this.getProjectFilter() != null) {
        if (!this.getProjectFilter().equals(that.getProjectFilter())) {
          return false;
        }
      } else if (that.getProjectFilter() != null) {
        return false;
      }

      if (this.getSwitchEnabled() != that.getSwitchEnabled()) {
        return false;
      } else {
        if (this.timeZone != null) {
          if (!this.timeZone.equals(that.timeZone)) {
            return false;
          }
        } else if (that.timeZone != null) {
          return false;
        }

        // Listeners compare by presence only: two models with different non-null lambdas are equal
        // if all data fields match.
        return (this.onSwitchButtonClicked == null) == (that.onSwitchButtonClicked == null);
      }
    }
  }


  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Example with all fields null, disabled and no listener: every added term is 0, so the result
    // is the superclass hash times 31^5 and then times 31 four more times, wrapping on int
    // overflow.
    result = result + (this.costAllocations != null ? this.costAllocations.hashCode() : 0);
    result = 31 * result + (this.getProjectFilter() != null ? this.getProjectFilter().hashCode() : 0);
    result = 31 * result + (this.getSwitchEnabled() ? 1 : 0);
    result = 31 * result + (this.timeZone != null ? this.timeZone.hashCode() : 0);
    result = 31 * result + (this.onSwitchButtonClicked != null ? 1 : 0);
    return result;
  }



  @Override
  public String toString() {
    // The click listener is left out of the text.
    return "TimeCardClockActiveProjectModel_{costAllocations=" + this.costAllocations + ", breakDurations=" + this.getProjectFilter() + ", isEnabled=" + this.getSwitchEnabled() + ", timeZone=" + this.timeZone + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
