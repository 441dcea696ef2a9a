package com.elvotec.crew.features.scheduling.presentation.tasksview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The Tasks tab: its toolbar, the week calendar of its day, the task list and the add-task button.
 */
public final class SchedulingFragmentTodayTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final app.ui.binding.PagerButtonsBinding datePicker;

  @NonNull
  public final app.ui.binding.RefreshableList refreshableList;

  @NonNull
  public final FloatingActionButton addTaskButton;

  private SchedulingFragmentTodayTasksBinding(@NonNull LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull app.ui.binding.PagerButtonsBinding datePicker, @NonNull app.ui.binding.RefreshableList refreshableList, @NonNull FloatingActionButton addTaskButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.datePicker = datePicker;
    this.refreshableList = refreshableList;
    this.addTaskButton = addTaskButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingFragmentTodayTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingFragmentTodayTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_fragment_today_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingFragmentTodayTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.date_picker;
      View datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }
      app.ui.binding.PagerButtonsBinding datePicker = app.ui.binding.PagerButtonsBinding.bind(datePickerView);

      id = R.id.refreshableList;
      View refreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableListView == null) {
        break missingId;
      }
      app.ui.binding.RefreshableList refreshableList = app.ui.binding.RefreshableList.bind(refreshableListView);

      id = R.id.addTaskButton;
      FloatingActionButton addTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (addTaskButton == null) {
        break missingId;
      }

      return new SchedulingFragmentTodayTasksBinding((LinearLayout) rootView, toolbar, datePicker, refreshableList, addTaskButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
