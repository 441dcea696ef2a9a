package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The search bar (SearchBarModel).
 */
public final class CoreComponentSearchBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout searchQueryLayout;

  @NonNull
  public final TextInputEditText searchQueryInput;

  private CoreComponentSearchBarBinding(@NonNull FrameLayout rootView, @NonNull TextInputLayout searchQueryLayout, @NonNull TextInputEditText searchQueryInput) {
    this.rootView = rootView;
    this.searchQueryLayout = searchQueryLayout;
    this.searchQueryInput = searchQueryInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreComponentSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreComponentSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_component_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreComponentSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchQueryLayout;
      TextInputLayout searchQueryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryLayout == null) {
        break missingId;
      }

      id = R.id.searchQueryInput;
      TextInputEditText searchQueryInput = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryInput == null) {
        break missingId;
      }

      return new CoreComponentSearchBarBinding((FrameLayout) rootView, searchQueryLayout, searchQueryInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
