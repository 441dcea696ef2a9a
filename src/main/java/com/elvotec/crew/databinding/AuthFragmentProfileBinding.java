package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AuthFragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final Button uploadPhotoButton;

  @NonNull
  public final ProgressBar uploadIndicator;

  @NonNull
  public final TextInputLayout nameInputContainer;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout emailInputContainer;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout mobileInputContainer;

  @NonNull
  public final TextInputEditText mobileInput;

  @NonNull
  public final Button saveButton;

  private AuthFragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ImageView photoView, @NonNull Button uploadPhotoButton, @NonNull ProgressBar uploadIndicator, @NonNull TextInputLayout nameInputContainer, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout emailInputContainer, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout mobileInputContainer, @NonNull TextInputEditText mobileInput, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.photoView = photoView;
    this.uploadPhotoButton = uploadPhotoButton;
    this.uploadIndicator = uploadIndicator;
    this.nameInputContainer = nameInputContainer;
    this.nameInput = nameInput;
    this.emailInputContainer = emailInputContainer;
    this.emailInput = emailInput;
    this.mobileInputContainer = mobileInputContainer;
    this.mobileInput = mobileInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      id = R.id.upload_photo_button;
      Button uploadPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoButton == null) {
        break missingId;
      }
      id = R.id.upload_indicator;
      ProgressBar uploadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uploadIndicator == null) {
        break missingId;
      }
      id = R.id.name_input_container;
      TextInputLayout nameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameInputContainer == null) {
        break missingId;
      }
      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }
      id = R.id.email_input_container;
      TextInputLayout emailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailInputContainer == null) {
        break missingId;
      }
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.mobile_input_container;
      TextInputLayout mobileInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileInputContainer == null) {
        break missingId;
      }
      id = R.id.mobile_input;
      TextInputEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      return new AuthFragmentProfileBinding((LinearLayout) rootView, toolbar, photoView, uploadPhotoButton, uploadIndicator, nameInputContainer, nameInput, emailInputContainer, emailInput, mobileInputContainer, mobileInput, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
