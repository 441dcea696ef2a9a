package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * A role row of the invite role picker: title, description, the invite button and the permissions tooltip.
 */
public final class InviteItemRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roleTitle;

  @NonNull
  public final TextView roleDescription;

  @NonNull
  public final MaterialButton inviteButton;

  @NonNull
  public final ImageButton tooltipButton;

  private InviteItemRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView roleTitle, @NonNull TextView roleDescription, @NonNull MaterialButton inviteButton, @NonNull ImageButton tooltipButton) {
    this.rootView = rootView;
    this.roleTitle = roleTitle;
    this.roleDescription = roleDescription;
    this.inviteButton = inviteButton;
    this.tooltipButton = tooltipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteItemRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteItemRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_item_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteItemRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.roleTitle;
      TextView roleTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleTitle == null) {
        break missingId;
      }

      id = R.id.roleDescription;
      TextView roleDescription = ViewBindings.findChildViewById(rootView, id);
      if (roleDescription == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      MaterialButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.tooltipButton;
      ImageButton tooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (tooltipButton == null) {
        break missingId;
      }

      return new InviteItemRoleBinding((LinearLayout) rootView, roleTitle, roleDescription, inviteButton, tooltipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
