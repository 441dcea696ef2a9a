/*
 * Epoxy model for one chart legend entry, kept on fields of ProjectChartLegendModel. The legend,
 * colour and click-callback setters each call onMutation before storing, and all setters return
 * this for chaining. addTo snapshots the hash, and the pre- and post-bind hooks compare against
 * that snapshot, so whatever equals and hashCode cover must stay fixed once the model is added.
 */
package app.projects.ui;

import viewbinding.BindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import app.activity.ProjectChart;

public class ChartLegendItemModel extends ProjectChartLegendModel implements GeneratedModel<BindingHolder>, ChartLegendItemModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Snapshots hashCode for Epoxy's debug validation; both report methods below compare later
    // hashes against this value.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, BindingHolder dataBinding,
      int position) {
    reportChangeBetweenAddAndBind(epoxyHolder, dataBinding, position);
  }

  @Override
  public void handlePostBind(BindingHolder dataBinding, int position) {
    reportChangeDuringBind(dataBinding, position);
  }

  public void reportChangeDuringBind(BindingHolder dataBinding, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangeBetweenAddAndBind(EpoxyViewHolder epoxyViewHolder,
      BindingHolder dataBinding, int changedPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", changedPosition);
  }

  @Override
  public ChartLegendItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChartLegendItemModel setText(CharSequence text) {
    // The text becomes the model id through id(CharSequence) rather than a field, and this setter
    // skips onMutation.
    super.id(text);
    return this;
  }

  @Override
  public ChartLegendItemModel setLegend(ProjectChart.Legend legend) {
    onMutation();
    this.legend = legend;
    return this;
  }

  @Override
  public ChartLegendItemModel setOnClickListener(Function1 onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public ChartLegendItemModel color(int color) {
    onMutation();
    super.setColor(color);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChartLegendItemModel)) return false;
    if (!super.equals(o)) return false;
    ChartLegendItemModel that = (ChartLegendItemModel) o;
    // Legend compares by equals, with null matching null, and colour compares by value. The
    // callback counts only by whether it is set, so swapping in a new non-null lambda leaves two
    // models equal.
    if (legend != null ? !legend.equals(that.legend) : that.legend != null) return false;
    if (getColor() != that.getColor()) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Terms follow the equals order. With super hash 1, a null legend, colour 2 and a callback
    // set, the result is (28629151 * 31 + 2) * 31 + 1, wrapping silently on int overflow.
    result = result + (legend != null ? legend.hashCode() : 0);
    result = 31 * result + getColor();
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChartLegendItemModel_{"
        + "legend=" + legend
        + ", color=" + getColor()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
