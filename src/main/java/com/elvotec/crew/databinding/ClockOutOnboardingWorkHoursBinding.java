package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elvotec.crew.R;

/**
 * The clock-out onboarding's last step: where the week's work hours are found.
 */
public final class ClockOutOnboardingWorkHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClockOutOnboardingWorkHoursBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockOutOnboardingWorkHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_out_onboarding_work_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockOutOnboardingWorkHoursBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ClockOutOnboardingWorkHoursBinding((LinearLayout) rootView);
  }
}
