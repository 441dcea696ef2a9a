/*
 * Epoxy model for the tasks summary row, holding task error details, a completed count, an
 * optional error count and two callbacks. Setters call onMutation first and write through
 * superclass setters or fields; addTo records the hashCode, and the bind hooks throw if it changes
 * before or during binding. Both callbacks are compared with equals, so a new lambda instance
 * makes the model differ and count as changed when diffing.
 */
package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import app.cache2.ErrorDetails;

public class TimeCardClockTasksSummaryModel extends ClockTasksModel implements GeneratedModel, TimeCardClockTasksSummaryModelBuilder {
  public TimeCardClockTasksSummaryModel() {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int position) {
    // Casts to BindingHolder; another holder type throws ClassCastException.
    TimeCardClockTasksSummaryModel.this.onModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Comes after super.addTo, so the recorded hash matches the model as added.
    this.addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object bindingHolder, int position) {
    TimeCardClockTasksSummaryModel.this.onModelChangedDuringBind((BindingHolder) bindingHolder, position);
  }

  public void onModelChangedDuringBind(BindingHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeCardClockTasksSummaryModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setTasksCount(ErrorDetails tasksCount) {
    this.onMutation();
    // Error details are kept via setTaskSummary and read back with getTaskSummary.
    super.setTaskSummary(tasksCount);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setCompletedTaskCount(int completedTaskCount) {
    this.onMutation();
    // The int is stored via setTotalTasks; getTotalTasks adds it to the hash unchanged.
    super.setTotalTasks(completedTaskCount);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setErrorCount(Integer errorCount) {
    this.onMutation();
    // This boxed Integer may be null; it is stored via setOpenTaskCount and compared null-safely.
    super.setOpenTaskCount(errorCount);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setOnTaskClick(Function0 onTaskClick) {
    this.onMutation();
    // Stored in onShowTasks, which equals compares with its own equals.
    this.onShowTasks = onTaskClick;
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setOnErrorClick(Function0 onErrorClick) {
    this.onMutation();
    // Stored in onReloadTasks and compared the same way.
    this.onReloadTasks = onErrorClick;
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
    } else if (!(o instanceof TimeCardClockTasksSummaryModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      TimeCardClockTasksSummaryModel that = (TimeCardClockTasksSummaryModel)o;
      if (this.getOpenTaskCount() != null) {
        if (!this.getOpenTaskCount().equals(that.getOpenTaskCount())) {
          return false;
        }
      } else if (that.getOpenTaskCount() != null) {
        return false;
      }

      // The primitive count is compared with !=; the callback checks that follow use equals, so
      // two different lambda objects make the models unequal.
      if (this.getTotalTasks() != that.getTotalTasks()) {
        return false;
      } else if (this.onShowTasks != null) {
        if (!this.onShowTasks.equals(that.onShowTasks)) {
          return false;
        }
      } else if (that.onShowTasks != null) {
        return false;
      }

      if (this.onReloadTasks != null) {
        if (!this.onReloadTasks.equals(that.onReloadTasks)) {
          return false;
        }
      } else if (that.onReloadTasks != null) {
        return false;
      }

      // Checked last: a null on one side and not the other is unequal.
      if (this.getTaskSummary() != null) {
        if (!this.getTaskSummary().equals(that.getTaskSummary())) {
          return false;
        }
      } else if (that.getTaskSummary() != null) {
        return false;
      }

      return true;
    }
  }


  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Example: open count 2, total 5, everything else null, with superclass hash h: h·31^5 + 2,
    // then 31·that + 5, then three times 31·that + 0, giving h·31^9 + 1995997 with int wraparound.
    result = result + (this.getOpenTaskCount() != null ? this.getOpenTaskCount().hashCode() : 0);
    result = 31 * result + this.getTotalTasks();
    result = 31 * result + (this.onShowTasks != null ? this.onShowTasks.hashCode() : 0);
    result = 31 * result + (this.onReloadTasks != null ? this.onReloadTasks.hashCode() : 0);
    result = 31 * result + (this.getTaskSummary() != null ? this.getTaskSummary().hashCode() : 0);
    return result;
  }



  @Override
  public String toString() {
    // The labels tasksCount and errorMessage print getOpenTaskCount and getTaskSummary; callbacks
    // are not printed.
    return "TimeCardClockTasksSummaryModel_{tasksCount=" + this.getOpenTaskCount() + ", completedTaskCount=" + this.getTotalTasks() + ", errorMessage=" + this.getTaskSummary() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
