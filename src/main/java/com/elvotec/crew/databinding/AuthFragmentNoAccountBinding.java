package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class AuthFragmentNoAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AuthItemNoAccountHintBinding hintOne;

  @NonNull
  public final AuthItemNoAccountHintBinding hintTwo;

  @NonNull
  public final AuthItemNoAccountHintBinding hintThree;

  private AuthFragmentNoAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView messageText, @NonNull AuthItemNoAccountHintBinding hintOne, @NonNull AuthItemNoAccountHintBinding hintTwo, @NonNull AuthItemNoAccountHintBinding hintThree) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.messageText = messageText;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.hintThree = hintThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentNoAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_fragment_no_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentNoAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.hint_one;
      View hintOneView = ViewBindings.findChildViewById(rootView, id);
      if (hintOneView == null) {
        break missingId;
      }
      AuthItemNoAccountHintBinding hintOne = AuthItemNoAccountHintBinding.bind(hintOneView);
      id = R.id.hint_two;
      View hintTwoView = ViewBindings.findChildViewById(rootView, id);
      if (hintTwoView == null) {
        break missingId;
      }
      AuthItemNoAccountHintBinding hintTwo = AuthItemNoAccountHintBinding.bind(hintTwoView);
      id = R.id.hint_three;
      View hintThreeView = ViewBindings.findChildViewById(rootView, id);
      if (hintThreeView == null) {
        break missingId;
      }
      AuthItemNoAccountHintBinding hintThree = AuthItemNoAccountHintBinding.bind(hintThreeView);
      return new AuthFragmentNoAccountBinding((LinearLayout) rootView, toolbar, messageText, hintOne, hintTwo, hintThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
