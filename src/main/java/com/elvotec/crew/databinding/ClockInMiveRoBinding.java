package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import com.elvotec.crew.features.mivero.presentation.FaceDetectorOvalOverlay;

/**
 * The clock-in selfie's capture: the front camera's preview under the face oval, and the take-photo and cancel buttons.
 */
public final class ClockInMiveRoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final FaceDetectorOvalOverlay ovalOverlay;

  @NonNull
  public final Button takePhotoButton;

  @NonNull
  public final Button cancelButton;

  private ClockInMiveRoBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView,
      @NonNull FaceDetectorOvalOverlay ovalOverlay, @NonNull Button takePhotoButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.ovalOverlay = ovalOverlay;
    this.takePhotoButton = takePhotoButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockInMiveRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_in_mive_ro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockInMiveRoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.oval_overlay;
      FaceDetectorOvalOverlay ovalOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ovalOverlay == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new ClockInMiveRoBinding((FrameLayout) rootView, previewView, ovalOverlay, takePhotoButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
