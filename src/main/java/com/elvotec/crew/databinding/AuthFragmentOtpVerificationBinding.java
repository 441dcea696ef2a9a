package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import app.ui.binding.InfoBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class AuthFragmentOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView summary;

  @NonNull
  public final InfoBinding otpInput;

  @NonNull
  public final Button resendOtpButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView contactUsLink;

  private AuthFragmentOtpVerificationBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView summary, @NonNull InfoBinding otpInput, @NonNull Button resendOtpButton, @NonNull ProgressBar loadingIndicator, @NonNull TextView contactUsLink) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.summary = summary;
    this.otpInput = otpInput;
    this.resendOtpButton = resendOtpButton;
    this.loadingIndicator = loadingIndicator;
    this.contactUsLink = contactUsLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_fragment_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentOtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      id = R.id.otp_input;
      View otpInputView = ViewBindings.findChildViewById(rootView, id);
      if (otpInputView == null) {
        break missingId;
      }
      InfoBinding otpInput = InfoBinding.bind(otpInputView);
      id = R.id.resend_otp_button;
      Button resendOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpButton == null) {
        break missingId;
      }
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      id = R.id.contact_us_link;
      TextView contactUsLink = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLink == null) {
        break missingId;
      }
      return new AuthFragmentOtpVerificationBinding((LinearLayout) rootView, toolbar, summary, otpInput, resendOtpButton, loadingIndicator, contactUsLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
