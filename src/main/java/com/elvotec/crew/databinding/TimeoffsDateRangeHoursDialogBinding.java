package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import com.google.android.material.button.MaterialButton;

/**
 * The date range and hours dialog: toolbar, calendar, hours per day and done.
 */
public final class TimeoffsDateRangeHoursDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TimeoffsIncludeCalendarBinding calendarLayout;

  @NonNull
  public final TimeoffsIncludeDurationPickerBinding durationPickerSectionLayout;

  @NonNull
  public final MaterialButton doneButton;

  private TimeoffsDateRangeHoursDialogBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TimeoffsIncludeCalendarBinding calendarLayout, @NonNull TimeoffsIncludeDurationPickerBinding durationPickerSectionLayout, @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.calendarLayout = calendarLayout;
    this.durationPickerSectionLayout = durationPickerSectionLayout;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoffsDateRangeHoursDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeoffs_date_range_hours_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeoffsDateRangeHoursDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      View calendarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayoutView == null) {
        break missingId;
      }
      TimeoffsIncludeCalendarBinding calendarLayout = TimeoffsIncludeCalendarBinding.bind(calendarLayoutView);

      id = R.id.duration_picker_section_layout;
      View durationPickerSectionLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (durationPickerSectionLayoutView == null) {
        break missingId;
      }
      TimeoffsIncludeDurationPickerBinding durationPickerSectionLayout = TimeoffsIncludeDurationPickerBinding.bind(durationPickerSectionLayoutView);

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      return new TimeoffsDateRangeHoursDialogBinding((LinearLayout) rootView, toolbar, calendarLayout, durationPickerSectionLayout, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
