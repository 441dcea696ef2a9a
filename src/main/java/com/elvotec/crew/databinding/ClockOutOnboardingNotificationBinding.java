package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The clock-out onboarding's notifications step, with the button that turns them on.
 */
public final class ClockOutOnboardingNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button turnOnNotifButton;

  private ClockOutOnboardingNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button turnOnNotifButton) {
    this.rootView = rootView;
    this.turnOnNotifButton = turnOnNotifButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockOutOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_out_onboarding_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockOutOnboardingNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.turn_on_notif_button;
      Button turnOnNotifButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotifButton == null) {
        break missingId;
      }

      return new ClockOutOnboardingNotificationBinding((LinearLayout) rootView, turnOnNotifButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
