package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import com.google.android.material.button.MaterialButton;

/**
 * The dialog's hours-per-day row: the picked duration and its reset button.
 */
public final class TimeoffsIncludeDurationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationPickerText;

  @NonNull
  public final MaterialButton resetButton;

  private TimeoffsIncludeDurationPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView durationPickerText, @NonNull MaterialButton resetButton) {
    this.rootView = rootView;
    this.durationPickerText = durationPickerText;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoffsIncludeDurationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeoffs_include_duration_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeoffsIncludeDurationPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duration_picker_text;
      TextView durationPickerText = ViewBindings.findChildViewById(rootView, id);
      if (durationPickerText == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      return new TimeoffsIncludeDurationPickerBinding((LinearLayout) rootView, durationPickerText, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
