package app.ui.binding;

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
 * One time card row of the list.
 */
public final class TimecardsItemTimeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertClockLateView;

  @NonNull
  public final ImageView alertDrivingView;

  @NonNull
  public final ImageView alertOutsideSiteView;

  @NonNull
  public final ImageView alertUnexpectedSignOff;

  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final TextView breakDurationView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView employeePhotoView;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final TextView endTimeView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeRangeView;

  @NonNull
  public final TextView timeZoneView;

  @NonNull
  public final TextView typeView;

  private TimecardsItemTimeCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertClockLateView, @NonNull ImageView alertDrivingView, @NonNull ImageView alertOutsideSiteView, @NonNull ImageView alertUnexpectedSignOff, @NonNull LinearLayout alertsContainer, @NonNull TextView breakDurationView, @NonNull TextView dateView, @NonNull TextView durationView, @NonNull ImageView employeePhotoView, @NonNull TextView endTimeLabel, @NonNull TextView endTimeView, @NonNull TextView nameView, @NonNull TextView statusView, @NonNull TextView timeRangeView, @NonNull TextView timeZoneView, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.alertClockLateView = alertClockLateView;
    this.alertDrivingView = alertDrivingView;
    this.alertOutsideSiteView = alertOutsideSiteView;
    this.alertUnexpectedSignOff = alertUnexpectedSignOff;
    this.alertsContainer = alertsContainer;
    this.breakDurationView = breakDurationView;
    this.dateView = dateView;
    this.durationView = durationView;
    this.employeePhotoView = employeePhotoView;
    this.endTimeLabel = endTimeLabel;
    this.endTimeView = endTimeView;
    this.nameView = nameView;
    this.statusView = statusView;
    this.timeRangeView = timeRangeView;
    this.timeZoneView = timeZoneView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardsItemTimeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecards_item_time_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardsItemTimeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_clock_late_view;
      ImageView alertClockLateView = ViewBindings.findChildViewById(rootView, id);
      if (alertClockLateView == null) {
        break missingId;
      }

      id = R.id.alert_driving_view;
      ImageView alertDrivingView = ViewBindings.findChildViewById(rootView, id);
      if (alertDrivingView == null) {
        break missingId;
      }

      id = R.id.alert_outside_site_view;
      ImageView alertOutsideSiteView = ViewBindings.findChildViewById(rootView, id);
      if (alertOutsideSiteView == null) {
        break missingId;
      }

      id = R.id.alert_unexpected_sign_off;
      ImageView alertUnexpectedSignOff = ViewBindings.findChildViewById(rootView, id);
      if (alertUnexpectedSignOff == null) {
        break missingId;
      }

      id = R.id.alerts_container;
      LinearLayout alertsContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = R.id.break_duration_view;
      TextView breakDurationView = ViewBindings.findChildViewById(rootView, id);
      if (breakDurationView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.employee_photo_view;
      ImageView employeePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (employeePhotoView == null) {
        break missingId;
      }

      id = R.id.end_time_label;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.end_time_view;
      TextView endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.time_range_view;
      TextView timeRangeView = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeView == null) {
        break missingId;
      }

      id = R.id.time_zone_view;
      TextView timeZoneView = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneView == null) {
        break missingId;
      }

      id = R.id.type_view;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new TimecardsItemTimeCardBinding((LinearLayout) rootView, alertClockLateView, alertDrivingView, alertOutsideSiteView, alertUnexpectedSignOff, alertsContainer, breakDurationView, dateView, durationView, employeePhotoView, endTimeLabel, endTimeView, nameView, statusView, timeRangeView, timeZoneView, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
