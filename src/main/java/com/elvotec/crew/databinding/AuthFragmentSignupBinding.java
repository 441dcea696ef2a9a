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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AuthFragmentSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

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
  public final TextInputLayout passwordInputContainer;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout businessNameInputContainer;

  @NonNull
  public final TextInputEditText businessNameInput;

  @NonNull
  public final TextInputLayout companySizeInputContainer;

  @NonNull
  public final TextInputEditText companySizeText;

  @NonNull
  public final Button companySizeButton;

  @NonNull
  public final TextView termsAgreementView;

  @NonNull
  public final Button submitButton;

  private AuthFragmentSignupBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout nameInputContainer, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout emailInputContainer, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout mobileInputContainer, @NonNull TextInputEditText mobileInput, @NonNull TextInputLayout passwordInputContainer, @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout businessNameInputContainer, @NonNull TextInputEditText businessNameInput, @NonNull TextInputLayout companySizeInputContainer, @NonNull TextInputEditText companySizeText, @NonNull Button companySizeButton, @NonNull TextView termsAgreementView, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nameInputContainer = nameInputContainer;
    this.nameInput = nameInput;
    this.emailInputContainer = emailInputContainer;
    this.emailInput = emailInput;
    this.mobileInputContainer = mobileInputContainer;
    this.mobileInput = mobileInput;
    this.passwordInputContainer = passwordInputContainer;
    this.passwordInput = passwordInput;
    this.businessNameInputContainer = businessNameInputContainer;
    this.businessNameInput = businessNameInput;
    this.companySizeInputContainer = companySizeInputContainer;
    this.companySizeText = companySizeText;
    this.companySizeButton = companySizeButton;
    this.termsAgreementView = termsAgreementView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentSignupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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
      id = R.id.password_input_container;
      TextInputLayout passwordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputContainer == null) {
        break missingId;
      }
      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.business_name_input_container;
      TextInputLayout businessNameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessNameInputContainer == null) {
        break missingId;
      }
      id = R.id.business_name_input;
      TextInputEditText businessNameInput = ViewBindings.findChildViewById(rootView, id);
      if (businessNameInput == null) {
        break missingId;
      }
      id = R.id.company_size_input_container;
      TextInputLayout companySizeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (companySizeInputContainer == null) {
        break missingId;
      }
      id = R.id.company_size_text;
      TextInputEditText companySizeText = ViewBindings.findChildViewById(rootView, id);
      if (companySizeText == null) {
        break missingId;
      }
      id = R.id.company_size_button;
      Button companySizeButton = ViewBindings.findChildViewById(rootView, id);
      if (companySizeButton == null) {
        break missingId;
      }
      id = R.id.terms_agreement_view;
      TextView termsAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (termsAgreementView == null) {
        break missingId;
      }
      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      return new AuthFragmentSignupBinding((LinearLayout) rootView, toolbar, nameInputContainer, nameInput, emailInputContainer, emailInput, mobileInputContainer, mobileInput, passwordInputContainer, passwordInput, businessNameInputContainer, businessNameInput, companySizeInputContainer, companySizeText, companySizeButton, termsAgreementView, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
