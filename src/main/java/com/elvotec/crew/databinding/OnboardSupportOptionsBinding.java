package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The get-started screen's support options: call, chat, demo and help center.
 */
public final class OnboardSupportOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OnboardSupportOptionBinding call;

  @NonNull
  public final OnboardSupportOptionBinding chat;

  @NonNull
  public final OnboardSupportOptionBinding demo;

  @NonNull
  public final OnboardSupportOptionBinding article;

  private OnboardSupportOptionsBinding(@NonNull LinearLayout rootView, @NonNull OnboardSupportOptionBinding call, @NonNull OnboardSupportOptionBinding chat, @NonNull OnboardSupportOptionBinding demo, @NonNull OnboardSupportOptionBinding article) {
    this.rootView = rootView;
    this.call = call;
    this.chat = chat;
    this.demo = demo;
    this.article = article;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSupportOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardSupportOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboard_support_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardSupportOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call;
      View callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }
      OnboardSupportOptionBinding call = OnboardSupportOptionBinding.bind(callView);

      id = R.id.chat;
      View chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }
      OnboardSupportOptionBinding chat = OnboardSupportOptionBinding.bind(chatView);

      id = R.id.demo;
      View demoView = ViewBindings.findChildViewById(rootView, id);
      if (demoView == null) {
        break missingId;
      }
      OnboardSupportOptionBinding demo = OnboardSupportOptionBinding.bind(demoView);

      id = R.id.article;
      View articleView = ViewBindings.findChildViewById(rootView, id);
      if (articleView == null) {
        break missingId;
      }
      OnboardSupportOptionBinding article = OnboardSupportOptionBinding.bind(articleView);

      return new OnboardSupportOptionsBinding((LinearLayout) rootView, call, chat, demo, article);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
