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
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AuthFragmentCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView welcomeText;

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
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView txtYouAgree;

  private AuthFragmentCompleteProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView welcomeText, @NonNull ImageView photoView, @NonNull Button uploadPhotoButton, @NonNull ProgressBar uploadIndicator, @NonNull TextInputLayout nameInputContainer, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout emailContainer, @NonNull TextInputEditText emailInput, @NonNull Button nextButton, @NonNull TextView txtYouAgree) {
    this.rootView = rootView;
    this.welcomeText = welcomeText;
    this.photoView = photoView;
    this.uploadPhotoButton = uploadPhotoButton;
    this.uploadIndicator = uploadIndicator;
    this.nameInputContainer = nameInputContainer;
    this.nameInput = nameInput;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.nextButton = nextButton;
    this.txtYouAgree = txtYouAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_fragment_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentCompleteProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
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
      id = R.id.email_container;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.txt_you_agree;
      TextView txtYouAgree = ViewBindings.findChildViewById(rootView, id);
      if (txtYouAgree == null) {
        break missingId;
      }
      return new AuthFragmentCompleteProfileBinding((LinearLayout) rootView, welcomeText, photoView, uploadPhotoButton, uploadIndicator, nameInputContainer, nameInput, emailContainer, emailInput, nextButton, txtYouAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
