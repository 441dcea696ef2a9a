/*
 * Epoxy model for a project chart card with a title resource id, group label, selected TimeGroup,
 * a ChartScreenState and six callbacks. Each setter except setText and id calls onMutation before
 * storing. Title, label and time group go through superclass setters and are read back with
 * getters, while content and the callbacks are direct fields. Several setters fill differently
 * named fields, such as setOnClickListener into onVisible and setOnRecycleListener into
 * onTimeGroupSelected. addTo snapshots the hash and both bind hooks compare against it.
 */
package app.projects.ui;

import viewbinding.BindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.activity.TimeGroup;

public class ProjectChartItemModel extends ProjectChartModel implements GeneratedModel<BindingHolder>, ProjectChartItemModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Hash snapshot that the report methods compare against.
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
    // A hash change during bind means bind code wrote to the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangeBetweenAddAndBind(EpoxyViewHolder epoxyViewHolder,
      BindingHolder dataBinding, int changedPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", changedPosition);
  }

  @Override
  public ProjectChartItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProjectChartItemModel setText(CharSequence text) {
    // Text becomes the model id via id(CharSequence) and does not call onMutation.
    super.id(text);
    return this;
  }

  @Override
  public ProjectChartItemModel setOnVisibilityListener(Function1 onChangeLegendsClicked) {
    onMutation();
    this.onChangeLegendsClicked = onChangeLegendsClicked;
    return this;
  }

  @Override
  public ProjectChartItemModel setOnClickListener(Function1 onVisible) {
    onMutation();
    this.onVisible = onVisible;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ProjectChartItemModel setTimeGroup(TimeGroup timeGroup) {
    onMutation();
    // This goes through the superclass setter, so equals, hashCode and toString read it with
    // getSelectedTimeGroup.
    super.setSelectedTimeGroup(timeGroup);
    return this;
  }

  @Override
  public ProjectChartItemModel setSelectedRange(ChartScreenState content) {
    onMutation();
    // content is compared with equals, so ChartScreenState's own equals decides whether a new
    // state counts as a change.
    this.content = content;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ProjectChartItemModel setOnDetachListener(Function2 onSelectGroupClicked) {
    onMutation();
    this.onSelectGroupClicked = onSelectGroupClicked;
    return this;
  }

  @Override
  public ProjectChartItemModel setTitleId(int titleId) {
    // The title id is kept by the superclass and read back with getTitleResId.
    onMutation();
    super.setTitleResId(titleId);
    return this;
  }

  @Override
  public ProjectChartItemModel setGroupLabel(String groupLabel) {
    onMutation();
    // Stored through setGroupName; in equals, a null label matches only another null label.
    super.setGroupName(groupLabel);
    return this;
  }

  @Override
  public ProjectChartItemModel setOnBindListener(Function0 onHelpClicked) {
    onMutation();
    this.onHelpClicked = onHelpClicked;
    return this;
  }

  @Override
  public ProjectChartItemModel setOnLayoutListener(Function2 onLayout) {
    onMutation();
    // The onLayout parameter is stored as onLegendClicked.
    this.onLegendClicked = onLayout;
    return this;
  }

  @Override
  public ProjectChartItemModel setOnRecycleListener(Function2 onTimeGroupSelected) {
    onMutation();
    this.onTimeGroupSelected = onTimeGroupSelected;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProjectChartItemModel)) return false;
    if (!super.equals(o)) return false;
    ProjectChartItemModel that = (ProjectChartItemModel) o;
    // Title id compares as an int. Label, time group and content compare by equals, with null
    // matching null. The six callbacks compare only by nullness.
    if (getTitleResId() != that.getTitleResId()) return false;
    if (getGroupName() != null ? !getGroupName().equals(that.getGroupName()) : that.getGroupName() != null) return false;
    if (getSelectedTimeGroup() != null ? !getSelectedTimeGroup().equals(that.getSelectedTimeGroup()) : that.getSelectedTimeGroup() != null) return false;
    if (content != null ? !content.equals(that.content) : that.content != null) return false;
    if ((onHelpClicked == null) != (that.onHelpClicked == null)) return false;
    if ((onSelectGroupClicked == null) != (that.onSelectGroupClicked == null)) return false;
    if ((onTimeGroupSelected == null) != (that.onTimeGroupSelected == null)) return false;
    if ((onLegendClicked == null) != (that.onLegendClicked == null)) return false;
    if ((onChangeLegendsClicked == null) != (that.onChangeLegendsClicked == null)) return false;
    if ((onVisible == null) != (that.onVisible == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Terms follow the equals order. With super hash 0 and title id 5, the result is 5; the next
    // step makes it 155 plus the label hash, and so on through the six callback bits.
    result = result + getTitleResId();
    result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
    result = 31 * result + (getSelectedTimeGroup() != null ? getSelectedTimeGroup().hashCode() : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (onHelpClicked != null ? 1 : 0);
    result = 31 * result + (onSelectGroupClicked != null ? 1 : 0);
    result = 31 * result + (onTimeGroupSelected != null ? 1 : 0);
    result = 31 * result + (onLegendClicked != null ? 1 : 0);
    result = 31 * result + (onChangeLegendsClicked != null ? 1 : 0);
    result = 31 * result + (onVisible != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the four data values print; the callbacks are omitted.
    return "ProjectChartItemModel_{"
        + "titleId=" + getTitleResId()
        + ", groupLabel=" + getGroupName()
        + ", timeGroup=" + getSelectedTimeGroup()
        + ", content=" + content
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
