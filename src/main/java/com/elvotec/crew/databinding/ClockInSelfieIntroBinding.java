package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The clock-in selfie's introduction: why a photo is taken, and the button that starts the camera.
 */
public final class ClockInSelfieIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button startCameraButton;

  private ClockInSelfieIntroBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button startCameraButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.startCameraButton = startCameraButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockInSelfieIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_in_selfie_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockInSelfieIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.start_camera_button;
      Button startCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (startCameraButton == null) {
        break missingId;
      }

      return new ClockInSelfieIntroBinding((LinearLayout) rootView, toolbar, startCameraButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
