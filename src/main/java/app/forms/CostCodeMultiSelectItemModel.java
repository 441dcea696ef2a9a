/*
 * Describes one selectable cost-code row in an Epoxy list. Chained setters first call onMutation
 * and then write the cost code, the selection flag and two callbacks into inherited fields. equals
 * and hashCode decide whether Epoxy sees the row as changed: they compare the cost code and
 * selection by value, but each callback only by whether it is set. addTo registers the model and
 * records its hash, and both bind hooks check that record, so every setter must run before addTo.
 */
package app.forms;

import app.model.CostCode;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class CostCodeMultiSelectItemModel extends EditableCostCodeModel implements GeneratedModel, SelectableCostCodeItemModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
    onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    onModelChangedDuringBind((BindingHolder) object, position);
  }

  /**
   * Both checks recompute hashCode and compare it with the value recorded in addTo, so a setter
   * called after adding, or during bind, is reported with the given message while debug validation
   * is on.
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
  public boolean isSelected() {
    return super.isSelected();
  }

  @Override
  public CostCodeMultiSelectItemModel setCostCode(CostCode costCode) {
    onMutation();
    this.costCode = costCode;
    return this;
  }

  @Override
  public CostCodeMultiSelectItemModel isSelected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public CostCodeMultiSelectItemModel setOnSelectionChanged(Function1 onSelectionChanged) {
    onMutation();
    this.onClicked = onSelectionChanged;
    return this;
  }

  @Override
  public CostCodeMultiSelectItemModel setOnRemoved(Function1 onRemoved) {
    onMutation();
    this.onEditClicked = onRemoved;
    return this;
  }

  @Override
  public CostCodeMultiSelectItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CostCodeMultiSelectItemModel setIds(Number... _epoxyIdHashCodes) {
    super.id(_epoxyIdHashCodes);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CostCodeMultiSelectItemModel)) return false;
    if (!super.equals(o)) return false;
    CostCodeMultiSelectItemModel that = (CostCodeMultiSelectItemModel) o;
    if (costCode != null ? !costCode.equals(that.costCode) : that.costCode != null) return false;
    if (isSelected() != that.isSelected()) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    if ((onEditClicked == null) != (that.onEditClicked == null)) return false;
    return true;
  }

  /**
   * Mixes exactly the fields equals checks, so equal models hash alike; int arithmetic wraps on
   * overflow. Example: inherited hash 0, null cost code, selected, both callbacks set gives 0,
   * then 31*0+1=1, 31*1+1=32, 31*32+1=993.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result = _result + (costCode != null ? costCode.hashCode() : 0);
    _result = 31 * _result + (isSelected() ? 1 : 0);
    _result = 31 * _result + (onClicked != null ? 1 : 0);
    _result = 31 * _result + (onEditClicked != null ? 1 : 0);
    return _result;
  }

  /**
   * Callbacks are left out; the inherited description is appended after the closing brace.
   */
  @Override
  public String toString() {
    return "CostCodeMultiSelectItemModel_{" +
        "costCode=" + costCode +
        ", isSelected=" + isSelected() +
        "}" + super.toString();
  }

  // Untyped callbacks forward to the typed holder methods.
  public void h5(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    // The cast throws ClassCastException for any holder that is not a BindingHolder.
    onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (BindingHolder) object);
  }

  public void i5(int visibilityState, Object object) {
    onVisibilityStateChanged(visibilityState, (BindingHolder) object);
  }

  /**
   * Goes through this class's unbind, which only hands the holder to the superclass.
   */
  public void m5(Object object) {
    unbind((BindingHolder) object);
  }

  /**
   * Only delegates; all visibility handling stays in the superclass.
   */
  public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }
}
