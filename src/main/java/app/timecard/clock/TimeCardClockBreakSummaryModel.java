/*
 * Epoxy model for the break summary row: total duration, whether a break is running, an enabled
 * flag and an add-break callback. Setters call onMutation first and write through superclass
 * accessors or fields; addTo records the hashCode, and the pre- and post-bind hooks throw if it
 * has changed since. Unlike the sibling models, the callback is compared with equals rather than
 * by presence.
 */
package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import app.cache2.Duration2;

public class TimeCardClockBreakSummaryModel extends BreakSummaryModel implements GeneratedModel, TimeCardClockBreakSummaryModelBuilder {
  public TimeCardClockBreakSummaryModel() {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int position) {
    // Casts to BindingHolder; a holder of another type throws ClassCastException.
    TimeCardClockBreakSummaryModel.this.onModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, position);
  }

  @Override
  public boolean getAddEnabled() {
    return super.getAddEnabled();
  }

  @Override
  public boolean getAddButtonHidden() {
    return super.getAddButtonHidden();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the controller and hash after super.addTo; any later mutation makes the bind hooks
    // throw.
    this.addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object bindingHolder, int position) {
    TimeCardClockBreakSummaryModel.this.onModelChangedDuringBind((BindingHolder) bindingHolder, position);
  }

  public void onModelChangedDuringBind(BindingHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeCardClockBreakSummaryModel id(long id) {
    super.id(id);
    // Returns this to keep chained calls typed as this model.
    return this;
  }

  @Override
  public TimeCardClockBreakSummaryModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TimeCardClockBreakSummaryModel setTotalDuration(Duration2 totalDuration) {
    this.onMutation();
    // Duration is kept via setTimeCard and read back with getTimeCard.
    super.setTimeCard(totalDuration);
    return this;
  }

  @Override
  public TimeCardClockBreakSummaryModel setOnActiveBreak(boolean isOnActiveBreak) {
    this.onMutation();
    // The active-break flag is stored via setAddButtonHidden, so getAddButtonHidden returns it for
    // equality and text.
    super.setAddButtonHidden(isOnActiveBreak);
    return this;
  }

  @Override
  public TimeCardClockBreakSummaryModel setEnabled(boolean isEnabled) {
    this.onMutation();
    super.setAddEnabled(isEnabled);
    return this;
  }

  @Override
  public TimeCardClockBreakSummaryModel setOnBreakClick(Function0 onBreakClick) {
    this.onMutation();
    // This callback enters equals and hashCode through its own equals and hashCode, so a fresh
    // lambda per build makes the model differ from the previous one and counts as changed when
    // diffing.
    this.onAddBreakClick = onBreakClick;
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
    } else if (!(o instanceof TimeCardClockBreakSummaryModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      TimeCardClockBreakSummaryModel that = (TimeCardClockBreakSummaryModel)o;
      if (this.getTimeCard() != null) {
        if (!this.getTimeCard().equals(that.getTimeCard())) {
          return false;
        }
      } else if (that.getTimeCard() != null) {
        return false;
      }

      if (this.getAddButtonHidden() != that.getAddButtonHidden()) {
        return false;
      } else if (this.getAddEnabled() != that.getAddEnabled()) {
        return false;
      } else {
        if (this.onAddBreakClick != null) {
          // Callback identity matters here: two distinct lambda instances are unequal unless their
          // class overrides equals.
          if (!this.onAddBreakClick.equals(that.onAddBreakClick)) {
            return false;
          }
        } else if (that.onAddBreakClick != null) {
          return false;
        }

        return true;
      }
    }
  }


  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Example with a null duration, both flags false and no callback: each term adds 0, so the
    // result is the superclass hash multiplied by 31^5 and then by 31 three more times.
    result = result + (this.getTimeCard() != null ? this.getTimeCard().hashCode() : 0);
    result = 31 * result + (this.getAddButtonHidden() ? 1 : 0);
    result = 31 * result + (this.getAddEnabled() ? 1 : 0);
    result = 31 * result + (this.onAddBreakClick != null ? this.onAddBreakClick.hashCode() : 0);
    return result;
  }



  @Override
  public String toString() {
    // The callback is left out of the text.
    return "TimeCardClockBreakSummaryModel_{totalDuration=" + this.getTimeCard() + ", isOnActiveBreak=" + this.getAddButtonHidden() + ", isEnabled=" + this.getAddEnabled() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
