/*
 * Epoxy model for the time card status header, holding the time card, its time zone, two flags and
 * click, dismiss and retry callbacks. Each property setter calls onMutation first, addTo records
 * the hashCode, and the pre- and post-bind hooks throw if it has changed since. Callbacks count
 * toward equals and hashCode only by presence, so new lambdas for the same state leave the header
 * unchanged for diffing.
 */
package app.timecard.clock;

import app.timecard9.TimeCard;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.GeneratedModel;

import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

public class TimeCardClockStatusHeaderModel extends TimeStatusHeaderModel implements GeneratedModel, TimeCardClockStatusHeaderModelBuilder {
  public TimeCardClockStatusHeaderModel() {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int position) {
    // Casts to BindingHolder; another holder type throws ClassCastException.
    TimeCardClockStatusHeaderModel.this.onModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, position);
  }

  @Override
  public boolean getButtonsEnabled() {
    return super.getButtonsEnabled();
  }

  @Override
  public boolean getFinishButtonAlt() {
    return super.getFinishButtonAlt();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Order matters: the controller and hash are recorded after super.addTo, and a setter used
    // afterwards is rejected.
    this.addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object bindingHolder, int position) {
    TimeCardClockStatusHeaderModel.this.onModelChangedDuringBind((BindingHolder) bindingHolder, position);
  }

  public void onModelChangedDuringBind(BindingHolder object, int position) {
    // Runs after binding; a changed hashCode means the bind itself modified the model.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeCardClockStatusHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns this so chained setters keep this model's type.
   */
  @Override
  public TimeCardClockStatusHeaderModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TimeCardClockStatusHeaderModel setPreparingClockOut(boolean isPreparingClockOut) {
    this.onMutation();
    // Stored via setFinishButtonAlt and read back with getFinishButtonAlt for equality and text
    // output.
    super.setFinishButtonAlt(isPreparingClockOut);
    return this;
  }

  @Override
  public TimeCardClockStatusHeaderModel setEnabled(boolean isEnabled) {
    this.onMutation();
    // Stored via setButtonsEnabled; getButtonsEnabled feeds equals and hashCode.
    super.setButtonsEnabled(isEnabled);
    return this;
  }

  @Override
  public TimeCardClockStatusHeaderModel setClickAction(Function0 clickAction) {
    this.onMutation();
    // Only the presence of clickAction, retryAction and dismissAction is compared, so swapping one
    // non-null action for another is not seen as a change.
    this.clickAction = clickAction;
    return this;
  }

  @Override
  public TimeCardClockStatusHeaderModel setDismissAction(Function0 dismissAction) {
    this.onMutation();
    this.dismissAction = dismissAction;
    return this;
  }

  @Override
  public TimeCardClockStatusHeaderModel setRetryAction(Function0 retryAction) {
    this.onMutation();
    this.retryAction = retryAction;
    return this;
  }

  public void layoutFloat(float width, float height, int widthSpec, int heightSpec, BindingHolder binding) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, binding);
  }

  public void layoutInt(int position, BindingHolder binding) {
    super.onVisibilityStateChanged(position, binding);
  }

  @Override
  public TimeCardClockStatusHeaderModel setTimeCard(TimeCard timeCard) {
    this.onMutation();
    // Writes the superclass field directly after onMutation; equals then relies on the TimeCard's
    // own equals.
    this.timeCard = timeCard;
    return this;
  }

  @Override
  public TimeCardClockStatusHeaderModel setTimeZone(TimeZone timeZone) {
    this.onMutation();
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof TimeCardClockStatusHeaderModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      TimeCardClockStatusHeaderModel that = (TimeCardClockStatusHeaderModel)o;

      // Null-safe comparison: both null is equal, one null is not, otherwise TimeCard.equals
      // decides.
      if (this.timeCard != null) {
        if (!this.timeCard.equals(that.timeCard)) {
          return false;
        }
      } else if (that.timeCard != null) {
        return false;
      }

      if (this.timeZone != null) {
        if (!this.timeZone.equals(that.timeZone)) {
          return false;
        }
      } else if (that.timeZone != null) {
        return false;
      }

      if (this.getFinishButtonAlt() != that.getFinishButtonAlt()) {
        return false;
      } else if (this.getButtonsEnabled() != that.getButtonsEnabled()) {
        return false;
      } else if ((this.clickAction == null) != (that.clickAction == null)) {
        return false;
      } else if ((this.retryAction == null) != (that.retryAction == null)) {
        return false;
      } else {
        return (this.dismissAction == null) == (that.dismissAction == null);
      }
    }
  }


  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Example with all fields null or false and no actions: every term is 0, so the result is the
    // superclass hash times 31^5 and then times 31 six more times.
    result = result + (this.timeCard != null ? this.timeCard.hashCode() : 0);
    result = 31 * result + (this.timeZone != null ? this.timeZone.hashCode() : 0);
    result = 31 * result + (this.getFinishButtonAlt() ? 1 : 0);
    result = 31 * result + (this.getButtonsEnabled() ? 1 : 0);
    result = 31 * result + (this.clickAction != null ? 1 : 0);
    result = 31 * result + (this.retryAction != null ? 1 : 0);
    result = 31 * result + (this.dismissAction != null ? 1 : 0);
    return result;
  }



  @Override
  public String toString() {
    // Actions are not printed; only the card, zone and two flags appear before the superclass
    // text.
    return "TimeCardClockStatusHeaderModel_{timeCard=" + this.timeCard + ", timeZone=" + this.timeZone + ", isPreparingClockOut=" + this.getFinishButtonAlt() + ", isEnabled=" + this.getButtonsEnabled() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
