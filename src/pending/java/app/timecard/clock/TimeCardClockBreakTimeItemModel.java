package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.G_2;

import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.timecard9.TimeCardBreak;

/**
 * Break time row. The break goes into the base-class timeCard, enabled into controlsEnabled, the
 * change callback into onAction, and the click into onStartBreak.
 */
public class TimeCardClockBreakTimeItemModel extends BreakTimeModel implements G_2, TimeCardClockBreakTimeItemModelBuilder {
  public TimeCardClockBreakTimeItemModel() {
  }

  @Override
  public void A4(com.airbnb.epoxy.C_2 holder, Object bindingHolder, int position) {
    TimeCardClockBreakTimeItemModel.this.onModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, position);
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 modelCollector) {
    super.J4(modelCollector);
    this.K4(modelCollector);
  }

  @Override
  public void K0(Object bindingHolder, int position) {
    TimeCardClockBreakTimeItemModel.this.onModelChangedDuringBind((BindingHolder) bindingHolder, position);
  }

  @Override
  public boolean getControlsEnabled() {
    return super.getControlsEnabled();
  }

  public void onModelChangedDuringBind(BindingHolder object, int position) {
    this.n5("The model was changed during the bind call.", position);
  }

  public void onModelChangedBeforeBind(com.airbnb.epoxy.C_2 holder, BindingHolder object, int position) {
    this.n5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeCardClockBreakTimeItemModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel id(CharSequence key, CharSequence... otherKeys) {
    // The first key and any extra keys go to Y4 together.
    super.Y4(key, otherKeys);
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel setTimeCardBreak(TimeCardBreak timeCardBreak) {
    // Every setter calls e5 before writing.
    this.e5();
    super.setTimeCard(timeCardBreak);
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel setTimeZone(TimeZone timeZone) {
    this.e5();
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel setEnabled(boolean isEnabled) {
    this.e5();
    super.setControlsEnabled(isEnabled);
    return this;
  }

  @Override
  public TimeCardClockBreakTimeItemModel setOnBreakChange(Function2 onBreakChange) {
    this.e5();
    this.onAction = onBreakChange;
    return this;
  }

  /**
   * The click callback is stored as onStartBreak, despite the interface name setOnClick.
   */
  @Override
  public TimeCardClockBreakTimeItemModel setOnClick(Function0 onStartBreak) {
    this.e5();
    this.onStartBreak = onStartBreak;
    return this;
  }

  public void layoutFloat(float width, float height, int widthSpec, int heightSpec, BindingHolder binding) {
    super.v5(width, height, widthSpec, heightSpec, binding);
  }

  public void layoutInt(int position, BindingHolder binding) {
    super.w5(position, binding);
  }

  /**
   * Callbacks are compared only by null-ness, so swapping one non-null lambda for another keeps
   * the models equal.
   */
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

      // No setter in this class writes timesLocked or breakActive, yet both take part in equals
      // and hashCode.
      if (this.getTimesLocked() != that.getTimesLocked()) {
        return false;
      } else if (this.getBreakActive() != that.getBreakActive()) {
        return false;
      } else if (this.getControlsEnabled() != that.getControlsEnabled()) {
        return false;
      } else if ((this.onAction == null) != (that.onAction == null)) {
        return false;
      } else {
        return (this.onStartBreak == null) == (that.onStartBreak == null);
      }
    }
  }

  @Override
  public void h5(float width, float height, int widthSpec, int heightSpec, Object bindingHolder) {
    // The cast throws ClassCastException for any holder that is not a BindingHolder.
    layoutFloat(width, height, widthSpec, heightSpec, (BindingHolder) bindingHolder);
  }

  /**
   * Callbacks add only 1 or 0, matching equals. With super hash h and all else null or false, the
   * result is h·31^11, wrapped to int.
   */
  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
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
  public void i5(int position, Object bindingHolder) {
    layoutInt(position, (BindingHolder) bindingHolder);
  }

  @Override
  public void m5(Object bindingHolder) {
    z5((BindingHolder) bindingHolder);
  }

  @Override
  public String toString() {
    // timesLocked prints as hasInvalidValue and breakActive as hasAutomation.
    return "TimeCardClockBreakTimeItemModel_{timeCardBreak=" + this.getTimeCard() + ", timeZone=" + this.timeZone + ", hasInvalidValue=" + this.getTimesLocked() + ", hasAutomation=" + this.getBreakActive() + ", isEnabled=" + this.getControlsEnabled() + "}" + super.toString();
  }

  @Override
  public void z5(BindingHolder object) {
    super.z5(object);
  }
}
