package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.G_2;

import kotlin.jvm.functions.Function0;

import app.cache2.ErrorDetails;

/**
 * Tasks summary row. setTasksCount fills taskSummary, setCompletedTaskCount fills totalTasks, and
 * setErrorCount fills openTaskCount.
 */
public class TimeCardClockTasksSummaryModel extends ClockTasksModel implements G_2, TimeCardClockTasksSummaryModelBuilder {
  public TimeCardClockTasksSummaryModel() {
  }

  @Override
  public void A4(com.airbnb.epoxy.C_2 holder, Object bindingHolder, int position) {
    TimeCardClockTasksSummaryModel.this.onModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, position);
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 modelCollector) {
    super.J4(modelCollector);
    this.K4(modelCollector);
  }

  @Override
  public void K0(Object bindingHolder, int position) {
    TimeCardClockTasksSummaryModel.this.onModelChangedDuringBind((BindingHolder) bindingHolder, position);
  }

  public void onModelChangedDuringBind(BindingHolder object, int position) {
    this.n5("The model was changed during the bind call.", position);
  }

  public void onModelChangedBeforeBind(com.airbnb.epoxy.C_2 holder, BindingHolder object, int position) {
    this.n5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeCardClockTasksSummaryModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel id(CharSequence key) {
    super.X4(key);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setTasksCount(ErrorDetails tasksCount) {
    // Every setter calls e5 before the value changes.
    this.e5();
    super.setTaskSummary(tasksCount);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setCompletedTaskCount(int completedTaskCount) {
    this.e5();
    super.setTotalTasks(completedTaskCount);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setErrorCount(Integer errorCount) {
    this.e5();
    super.setOpenTaskCount(errorCount);
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setOnTaskClick(Function0 onTaskClick) {
    this.e5();
    // The task-click callback is kept in onShowTasks.
    this.onShowTasks = onTaskClick;
    return this;
  }

  @Override
  public TimeCardClockTasksSummaryModel setOnErrorClick(Function0 onErrorClick) {
    this.e5();
    // The error-click callback is kept in onReloadTasks.
    this.onReloadTasks = onErrorClick;
    return this;
  }

  public void layoutFloat(float width, float height, int widthSpec, int heightSpec, BindingHolder binding) {
    super.v5(width, height, widthSpec, heightSpec, binding);
  }

  public void layoutInt(int position, BindingHolder binding) {
    super.w5(position, binding);
  }

  /**
   * Unlike the header model, callbacks here are compared with equals. A different callback
   * instance counts as a change unless its own equals says otherwise.
   */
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
      // A null open task count equals only another null.
      if (this.getOpenTaskCount() != null) {
        if (!this.getOpenTaskCount().equals(that.getOpenTaskCount())) {
          return false;
        }
      } else if (that.getOpenTaskCount() != null) {
        return false;
      }

      // totalTasks is an int, so it is compared by value.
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
  public void h5(float width, float height, int widthSpec, int heightSpec, Object bindingHolder) {
    layoutFloat(width, height, widthSpec, heightSpec, (BindingHolder) bindingHolder);
  }

  /**
   * The hash mirrors equals, so callbacks contribute their own hashCode. Example: with super hash
   * 0, totalTasks 2 and all else null, the result is 2·31^3 = 59582.
   */
  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    result = result + (this.getOpenTaskCount() != null ? this.getOpenTaskCount().hashCode() : 0);
    result = 31 * result + this.getTotalTasks();
    result = 31 * result + (this.onShowTasks != null ? this.onShowTasks.hashCode() : 0);
    result = 31 * result + (this.onReloadTasks != null ? this.onReloadTasks.hashCode() : 0);
    result = 31 * result + (this.getTaskSummary() != null ? this.getTaskSummary().hashCode() : 0);
    return result;
  }

  @Override
  public void i5(int position, Object bindingHolder) {
    // The cast throws ClassCastException for any holder that is not a BindingHolder.
    layoutInt(position, (BindingHolder) bindingHolder);
  }

  @Override
  public void m5(Object bindingHolder) {
    z5((BindingHolder) bindingHolder);
  }

  @Override
  public String toString() {
    // The tasksCount label prints openTaskCount and errorMessage prints taskSummary.
    return "TimeCardClockTasksSummaryModel_{tasksCount=" + this.getOpenTaskCount() + ", completedTaskCount=" + this.getTotalTasks() + ", errorMessage=" + this.getTaskSummary() + "}" + super.toString();
  }

  @Override
  public void z5(BindingHolder object) {
    super.z5(object);
  }
}
