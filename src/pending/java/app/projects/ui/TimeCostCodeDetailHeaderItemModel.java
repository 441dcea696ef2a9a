/*
 * Epoxy model for a time-card header row on TimeCardHeaderModel, holding a date, an approval
 * status, a list of time cards and a view callback. Each of these setters calls onMutation before
 * writing. addTo registers the model for debug validation, and the bind hooks compare its state
 * with what was recorded when it was added. The Object-typed visibility and unbind overrides cast
 * to BindingHolder and delegate to the typed versions. equals and hashCode compare the three
 * values by content, and only whether the callback is set.
 */
package app.projects.ui;

import java.util.Date;
import java.util.List;

import app.activity.ApprovalStatus;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class TimeCostCodeDetailHeaderItemModel
    extends TimeCardHeaderModel
    implements GeneratedModel,
               TimeCostCodeDetailHeaderBuilder
{

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, final Object dataBindingHolder, final int position) {
    // A holder that is not a BindingHolder throws ClassCastException here, before any check runs.
    errorChangedBeforeBind(epoxyHolder, (BindingHolder) dataBindingHolder, position);
  }


  public void errorChangedBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, final BindingHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo so the model is already added when its state is recorded.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final Object object, final int position) {
    errorChangedDuringBind((BindingHolder) object, position);
  }


  public void errorChangedDuringBind(final BindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }


  public void bindWithPosition(int position, BindingHolder object) {
    // Calls super so control does not re-enter the override below.
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, Object object) {
    // Casting fails with ClassCastException for any other holder type.
    bindWithPosition(position, (BindingHolder) object);
  }

  public void bindWithDimensions(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, BindingHolder object) {
    super.onVisibilityChanged(visibleWidth, visibleHeight, absoluteX, absoluteY, object);
  }

  @Override
  public void onVisibilityChanged(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, Object object) {
    bindWithDimensions(visibleWidth, visibleHeight, absoluteX, absoluteY, (BindingHolder) object);
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void unbind(Object object) {
    // The cast selects the BindingHolder overload, avoiding self-recursion.
    unbind((BindingHolder) object);
  }


  @Override
  public TimeCostCodeDetailHeaderItemModel setApprovalStatus(ApprovalStatus approvalStatus) {
    onMutation();
    // Compared with ApprovalStatus's own equals in equals, so two separate but equal statuses
    // count as the same.
    this.approvalStatus = approvalStatus;
    return this;
  }


  @Override
  public TimeCostCodeDetailHeaderItemModel setDate(Date date) {
    onMutation();
    // Date is mutable and stored by reference, so changing it after the model is added changes
    // hashCode, which the bind checks compare.
    this.date = date;
    return this;
  }


  @Override
  public TimeCostCodeDetailHeaderItemModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public TimeCostCodeDetailHeaderItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }


  @Override
  public TimeCostCodeDetailHeaderItemModel setOnClick(Function1 onViewTimeCardClicked) {
    onMutation();
    // Only whether this is null affects equals and hashCode.
    this.onViewTimeCardClicked = onViewTimeCardClicked;
    return this;
  }


  @Override
  public String toString() {
    return "ProjectTimeCostCodeDetailHeaderItemModel_{date=" + date + ", approvalStatus=" + approvalStatus + ", timeCards=" + timeCards + "}" + super.toString();
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof TimeCostCodeDetailHeaderItemModel)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    TimeCostCodeDetailHeaderItemModel that = (TimeCostCodeDetailHeaderItemModel) o;

    if (this.date != null ? !this.date.equals(that.date) : that.date != null) {
      return false;
    }
    if (this.approvalStatus != null ? !this.approvalStatus.equals(that.approvalStatus) : that.approvalStatus != null) {
      return false;
    }
    // List equality is element by element in order, so the same cards in another order make the
    // models differ.
    if (this.timeCards != null ? !this.timeCards.equals(that.timeCards) : that.timeCards != null) {
      return false;
    }
    if ((this.onViewTimeCardClicked == null) != (that.onViewTimeCardClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Null values contribute 0. For example, with all three values null and a callback set, the
    // result is ((28629151 * h) * 31 * 31 + 0) * 31 + 1 for super hash h.
    result = 28629151 * result + (date != null ? date.hashCode() : 0);
    result = 31 * result + (approvalStatus != null ? approvalStatus.hashCode() : 0);
    result = 31 * result + (timeCards != null ? timeCards.hashCode() : 0);
    result = 31 * result + (onViewTimeCardClicked != null ? 1 : 0);
    return result;
  }


  @Override
  public TimeCostCodeDetailHeaderItemModel setTimeCards(List timeCards) {
    onMutation();
    // Stored by reference, so adding or removing cards later changes hashCode, which the bind
    // checks compare.
    this.timeCards = timeCards;
    return this;
  }
}
