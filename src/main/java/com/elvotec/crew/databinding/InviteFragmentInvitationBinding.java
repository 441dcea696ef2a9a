package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import app.ui.binding.SectionBinding;

/**
 * The invitation form: contact fields, time tracking, approver, overtime and break policy rows, and the send button.
 */
public final class InviteFragmentInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton addContactButton;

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
  public final SwitchMaterial timeTrackingEnabledSwitch;

  @NonNull
  public final SectionBinding timeApproverContainer;

  @NonNull
  public final SectionBinding overtimeStatusContainer;

  @NonNull
  public final SectionBinding overtimeRuleContainer;

  @NonNull
  public final SectionBinding breakPolicyContainer;

  @NonNull
  public final MaterialButton sendInviteButton;

  private InviteFragmentInvitationBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton addContactButton, @NonNull TextInputLayout nameInputContainer, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout emailInputContainer, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout mobileInputContainer, @NonNull TextInputEditText mobileInput, @NonNull SwitchMaterial timeTrackingEnabledSwitch, @NonNull SectionBinding timeApproverContainer, @NonNull SectionBinding overtimeStatusContainer, @NonNull SectionBinding overtimeRuleContainer, @NonNull SectionBinding breakPolicyContainer, @NonNull MaterialButton sendInviteButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.addContactButton = addContactButton;
    this.nameInputContainer = nameInputContainer;
    this.nameInput = nameInput;
    this.emailInputContainer = emailInputContainer;
    this.emailInput = emailInput;
    this.mobileInputContainer = mobileInputContainer;
    this.mobileInput = mobileInput;
    this.timeTrackingEnabledSwitch = timeTrackingEnabledSwitch;
    this.timeApproverContainer = timeApproverContainer;
    this.overtimeStatusContainer = overtimeStatusContainer;
    this.overtimeRuleContainer = overtimeRuleContainer;
    this.breakPolicyContainer = breakPolicyContainer;
    this.sendInviteButton = sendInviteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFragmentInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFragmentInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_fragment_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFragmentInvitationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.addContactButton;
      MaterialButton addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.nameInputContainer;
      TextInputLayout nameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameInputContainer == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInputContainer;
      TextInputLayout emailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailInputContainer == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.mobileInputContainer;
      TextInputLayout mobileInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileInputContainer == null) {
        break missingId;
      }

      id = R.id.mobileInput;
      TextInputEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.timeTrackingEnabledSwitch;
      SwitchMaterial timeTrackingEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timeTrackingEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.timeApproverContainer;
      View timeApproverContainerView = ViewBindings.findChildViewById(rootView, id);
      if (timeApproverContainerView == null) {
        break missingId;
      }
      SectionBinding timeApproverContainer = SectionBinding.bind(timeApproverContainerView);

      id = R.id.overtimeStatusContainer;
      View overtimeStatusContainerView = ViewBindings.findChildViewById(rootView, id);
      if (overtimeStatusContainerView == null) {
        break missingId;
      }
      SectionBinding overtimeStatusContainer = SectionBinding.bind(overtimeStatusContainerView);

      id = R.id.overtimeRuleContainer;
      View overtimeRuleContainerView = ViewBindings.findChildViewById(rootView, id);
      if (overtimeRuleContainerView == null) {
        break missingId;
      }
      SectionBinding overtimeRuleContainer = SectionBinding.bind(overtimeRuleContainerView);

      id = R.id.breakPolicyContainer;
      View breakPolicyContainerView = ViewBindings.findChildViewById(rootView, id);
      if (breakPolicyContainerView == null) {
        break missingId;
      }
      SectionBinding breakPolicyContainer = SectionBinding.bind(breakPolicyContainerView);

      id = R.id.sendInviteButton;
      MaterialButton sendInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteButton == null) {
        break missingId;
      }

      return new InviteFragmentInvitationBinding((LinearLayout) rootView, toolbar, addContactButton, nameInputContainer, nameInput, emailInputContainer, emailInput, mobileInputContainer, mobileInput, timeTrackingEnabledSwitch, timeApproverContainer, overtimeStatusContainer, overtimeRuleContainer, breakPolicyContainer, sendInviteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
