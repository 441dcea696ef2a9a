package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * One task row of the task list: title, dates, place, labels, assignees, notes and checklist counts.
 */
public final class SchedulingItemScheduleTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView workSiteProjectView;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout labelsContainer;

  @NonNull
  public final app.ui.binding.NineRowGridBinding assigneesPhotos;

  @NonNull
  public final TextView notesCountView;

  @NonNull
  public final TextView checkListView;

  @NonNull
  public final ImageView recurringIconView;

  private SchedulingItemScheduleTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView summaryView, @NonNull TextView workSiteProjectView, @NonNull com.google.android.flexbox.FlexboxLayout labelsContainer, @NonNull app.ui.binding.NineRowGridBinding assigneesPhotos, @NonNull TextView notesCountView, @NonNull TextView checkListView, @NonNull ImageView recurringIconView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.workSiteProjectView = workSiteProjectView;
    this.labelsContainer = labelsContainer;
    this.assigneesPhotos = assigneesPhotos;
    this.notesCountView = notesCountView;
    this.checkListView = checkListView;
    this.recurringIconView = recurringIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingItemScheduleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingItemScheduleTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_item_schedule_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingItemScheduleTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.summaryView;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.workSiteProjectView;
      TextView workSiteProjectView = ViewBindings.findChildViewById(rootView, id);
      if (workSiteProjectView == null) {
        break missingId;
      }

      id = R.id.labelsContainer;
      com.google.android.flexbox.FlexboxLayout labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = R.id.assigneesPhotos;
      View assigneesPhotosView = ViewBindings.findChildViewById(rootView, id);
      if (assigneesPhotosView == null) {
        break missingId;
      }
      app.ui.binding.NineRowGridBinding assigneesPhotos = app.ui.binding.NineRowGridBinding.bind(assigneesPhotosView);

      id = R.id.notesCountView;
      TextView notesCountView = ViewBindings.findChildViewById(rootView, id);
      if (notesCountView == null) {
        break missingId;
      }

      id = R.id.checkListView;
      TextView checkListView = ViewBindings.findChildViewById(rootView, id);
      if (checkListView == null) {
        break missingId;
      }

      id = R.id.recurringIconView;
      ImageView recurringIconView = ViewBindings.findChildViewById(rootView, id);
      if (recurringIconView == null) {
        break missingId;
      }

      return new SchedulingItemScheduleTaskBinding((LinearLayout) rootView, titleView, summaryView, workSiteProjectView, labelsContainer, assigneesPhotos, notesCountView, checkListView, recurringIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
