/*
 * Describes a date field in an Epoxy list. Setters call onMutation and then store a start date
 * through setDate, a time zone, an invalid flag and a two-argument date callback kept in
 * onClicked. equals and hashCode compare the date and time zone by value, the flag as read by
 * hasInfoIcon(), and the callback only by whether it is set. addTo records the hash that both bind
 * hooks recheck, so every setter must run before the model is added.
 */
package app.forms;

import java.util.Date;
import java.util.TimeZone;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class PayPeriodFirstDayFieldModel extends DateValueModel2 implements GeneratedModel, PayPeriodFirstDayFieldModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    // Registers first; addWithDebugValidation then records the hashCode used by the bind-time
    // checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
    // The holder is cast from Object; any other type throws ClassCastException.
    onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    onModelChangedDuringBind((BindingHolder) object, position);
  }

  /**
   * Reports, with the message given, any change to the compared fields after addTo.
   */
  public void onModelChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public PayPeriodFirstDayFieldModel setHasInvalidValue(boolean hasInvalidValue) {
    onMutation();
    // The flag goes through setInvalidValue and is read back with hasInfoIcon().
    super.setEditable(hasInvalidValue);
    return this;
  }

  @Override
  public PayPeriodFirstDayFieldModel setStartDate(Date startDate) {
    onMutation();
    // Stored through setDate; equals and hashCode read it back with getDate().
    super.setDate(startDate);
    return this;
  }

  @Override
  public PayPeriodFirstDayFieldModel setTimeZone(TimeZone timeZone) {
    onMutation();
    // A null time zone is allowed and counts as 0 in hashCode.
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public PayPeriodFirstDayFieldModel setOnDateChanged(Function2 onDateChanged) {
    onMutation();
    // The date callback takes two arguments and sits in the inherited onClicked field.
    this.onClicked = onDateChanged;
    return this;
  }

  @Override
  public PayPeriodFirstDayFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PayPeriodFirstDayFieldModel setTextSequence(CharSequence textSequence) {
    super.id(textSequence);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PayPeriodFirstDayFieldModel)) return false;
    if (!super.equals(o)) return false;
    PayPeriodFirstDayFieldModel that = (PayPeriodFirstDayFieldModel) o;
    if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) return false;
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    return hasInfoIcon() == that.hasInfoIcon();
  }

  /**
   * Example: inherited hash 0, null date and time zone, callback set, flag true gives 0, 0,
   * 31*0+1=1, 31*1+1=32.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result = _result + (getDate() != null ? getDate().hashCode() : 0);
    _result = 31 * _result + (timeZone != null ? timeZone.hashCode() : 0);
    _result = 31 * _result + (onClicked != null ? 1 : 0);
    _result = 31 * _result + (hasInfoIcon() ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The start date is printed from getDate() and the flag from hasInfoIcon().
    return "PayPeriodFirstDayFieldModel_{" +
        "startDate=" + getDate() +
        ", timeZone=" + timeZone +
        ", hasInvalidValue=" + hasInfoIcon() +
        "}" + super.toString();
  }

  /**
   * Only delegates to the superclass.
   */
  public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }
}
