package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The tasks of the running card's worker: their count, with the reload button
 */
public final class ClockTimeCardItemTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completedTasksCountView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView reloadTasksButton;

  @NonNull
  public final ImageView chevronButton;

  private ClockTimeCardItemTasksBinding(@NonNull LinearLayout rootView, @NonNull TextView completedTasksCountView, @NonNull ProgressBar progressCircular, @NonNull ImageView errorIcon, @NonNull ImageView reloadTasksButton, @NonNull ImageView chevronButton) {
    this.rootView = rootView;
    this.completedTasksCountView = completedTasksCountView;
    this.progressCircular = progressCircular;
    this.errorIcon = errorIcon;
    this.reloadTasksButton = reloadTasksButton;
    this.chevronButton = chevronButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockTimeCardItemTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockTimeCardItemTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_time_card_item_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockTimeCardItemTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completed_tasks_count_view;
      TextView completedTasksCountView = ViewBindings.findChildViewById(rootView, id);
      if (completedTasksCountView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.reload_tasks_button;
      ImageView reloadTasksButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadTasksButton == null) {
        break missingId;
      }

      id = R.id.chevron_button;
      ImageView chevronButton = ViewBindings.findChildViewById(rootView, id);
      if (chevronButton == null) {
        break missingId;
      }

      return new ClockTimeCardItemTasksBinding((LinearLayout) rootView, completedTasksCountView, progressCircular, errorIcon, reloadTasksButton, chevronButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
