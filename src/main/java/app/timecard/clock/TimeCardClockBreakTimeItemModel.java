/*
 * Epoxy model for one break entry row, holding the break, its time zone, an enabled flag and two
 * callbacks. Setters run onMutation before writing; addTo records the hashCode and the bind hooks
 * compare against it. equals and hashCode also cover getTimesLocked and getBreakActive, which no
 * setter in this class writes, and count each callback only by whether it is set.
 */
package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.GeneratedModel;

import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.timecard9.TimeCardBreak;

public class TimeCardClockBreakTimeItemModel extends BreakTimeModel implements GeneratedModel, TimeCardClockBreakTimeItemModelBuilder {
  public TimeCardClockBreakTimeItemModel() {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int position) {
    TimeCardClockBreakTimeItemModel.this.onModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Must follow super.addTo so the hash recorded for later checks reflects the model as added.
    this.addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object bindingHolder, int position) {
    TimeCardClockBreakTimeItemModel.this.onModelChangedDuringBind((BindingHolder) bindingHolder, position);
  }

  @Override
  public boolean getControlsEnabled() {
    return super.getControlsEnabled();
  }

  public void onModelChangedDuringBind(BindingHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
    // Throws if a setter ran between addTo and this bind, detected by a changed hashCode.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeCardClockBreakTimeItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel id(CharSequence key, CharSequence... otherKeys) {
    // Epoxy combines the key and every extra key into one id, so rows with the same first key stay
    // distinct when the other keys differ.
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel setTimeCardBreak(TimeCardBreak timeCardBreak) {
    this.onMutation();
    // The break is stored via setTimeCard and read back with getTimeCard.
    super.setTimeCard(timeCardBreak);
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel setTimeZone(TimeZone timeZone) {
    this.onMutation();
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel setEnabled(boolean isEnabled) {
    this.onMutation();
    super.setControlsEnabled(isEnabled);
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel setOnBreakChange(Function2 onBreakChange) {
    this.onMutation();
    // Stored in onAction; only its presence enters equals and hashCode.
    this.onAction = onBreakChange;
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel setOnClick(Function0 onStartBreak) {
    this.onMutation();
    // Stored in onStartBreak; equality checks only whether it is null.
    this.onStartBreak = onStartBreak;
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
    } else if (!(o instanceof TimeCardClockBreakTimeItemModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      TimeCardClockBreakTimeItemModel that = (TimeCardClockBreakTimeItemModel)o;
      if (this.getTimeCard() != null) {
        if (!this.getTimeCard().equals(that.getTimeCard())) {
          return false;
        }
      } else if (that.getTimeCard() != null) {
        return false;
      }

      if (this.timeZone != null) {
        if (!this.timeZone.equals(that.timeZone)) {
          return false;
        }
      } else if (that.timeZone != null) {
        return false;
      }

      // These two flags come from superclass state, not from any setter here, yet still count
      // toward equality and the bind-time check.
      if (this.getTimesLocked() != that.getTimesLocked()) {
        return false;
      } else if (this.getBreakActive() != that.getBreakActive()) {
        return false;
      } else if (this.getControlsEnabled() != that.getControlsEnabled()) {
        return false;
      } else if ((this.onAction == null) != (that.onAction == null)) {
        return false;
      } else {
        // Presence-only comparison: replacing one callback with another non-null one leaves the
        // models equal.
        return (this.onStartBreak == null) == (that.onStartBreak == null);
      }
    }
  }


  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Example with everything null or false: all seven field terms are 0, so the result is the
    // superclass hash times 31^5 and then times 31 six more times, wrapping on overflow.
    result = result + (this.getTimeCard() != null ? this.getTimeCard().hashCode() : 0);
    result = 31 * result + (this.timeZone != null ? this.timeZone.hashCode() : 0);
    result = 31 * result + (this.getTimesLocked() ? 1 : 0);
    result = 31 * result + (this.getBreakActive() ? 1 : 0);
    result = 31 * result + (this.getControlsEnabled() ? 1 : 0);
    result = 31 * result + (this.onAction != null ? 1 : 0);
    result = 31 * result + (this.onStartBreak != null ? 1 : 0);
    return result;
  }



  @Override
  public String toString() {
    // The labels hasInvalidValue and hasAutomation print getTimesLocked and getBreakActive;
    // callbacks are omitted.
    return "TimeCardClockBreakTimeItemModel_{timeCardBreak=" + this.getTimeCard() + ", timeZone=" + this.timeZone + ", hasInvalidValue=" + this.getTimesLocked() + ", hasAutomation=" + this.getBreakActive() + ", isEnabled=" + this.getControlsEnabled() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
