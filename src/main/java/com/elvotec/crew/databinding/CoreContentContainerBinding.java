package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvotec.crew.R;

/**
 * The root navigation host: a FrameLayout around the container the screens of the stack go in.
 */
public final class CoreContentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainNavContainer;

  private CoreContentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainNavContainer) {
    this.rootView = rootView;
    this.mainNavContainer = mainNavContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_content_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreContentContainerBinding bind(@NonNull View rootView) {
    int id = R.id.main_nav_container;
    FrameLayout mainNavContainer = ViewBindings.findChildViewById(rootView, id);
    if (mainNavContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CoreContentContainerBinding((FrameLayout) rootView, mainNavContainer);
  }
}
