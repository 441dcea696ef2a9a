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
 * One time off request row of the list.
 */
public final class TimeoffsItemTimeOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView employeePhotoView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeZoneView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private TimeoffsItemTimeOffBinding(@NonNull LinearLayout rootView, @NonNull ImageView employeePhotoView, @NonNull TextView footerText, @NonNull TextView statusView, @NonNull TextView subtitleText, @NonNull TextView timeZoneView, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.employeePhotoView = employeePhotoView;
    this.footerText = footerText;
    this.statusView = statusView;
    this.subtitleText = subtitleText;
    this.timeZoneView = timeZoneView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoffsItemTimeOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeoffs_item_time_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeoffsItemTimeOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.employee_photo_view;
      ImageView employeePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (employeePhotoView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_zone_view;
      TextView timeZoneView = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new TimeoffsItemTimeOffBinding((LinearLayout) rootView, employeePhotoView, footerText, statusView, subtitleText, timeZoneView, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
