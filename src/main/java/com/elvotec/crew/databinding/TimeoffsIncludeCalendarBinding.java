package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import com.savvi.rangedatepicker.CalendarPickerView;

/**
 * The dialog's calendar with its previous and next month buttons.
 */
public final class TimeoffsIncludeCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton previousMonthButton;

  @NonNull
  public final ImageButton nextMonthButton;

  @NonNull
  public final CalendarPickerView calendarPicker;

  private TimeoffsIncludeCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton previousMonthButton, @NonNull ImageButton nextMonthButton, @NonNull CalendarPickerView calendarPicker) {
    this.rootView = rootView;
    this.previousMonthButton = previousMonthButton;
    this.nextMonthButton = nextMonthButton;
    this.calendarPicker = calendarPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoffsIncludeCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeoffs_include_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeoffsIncludeCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.previous_month_button;
      ImageButton previousMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthButton == null) {
        break missingId;
      }

      id = R.id.next_month_button;
      ImageButton nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.calendar_picker;
      CalendarPickerView calendarPicker = ViewBindings.findChildViewById(rootView, id);
      if (calendarPicker == null) {
        break missingId;
      }

      return new TimeoffsIncludeCalendarBinding((LinearLayout) rootView, previousMonthButton, nextMonthButton, calendarPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
