package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout/core_fragment_searcheable_list.xml. */
public final class CoreFragmentSearcheableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EditText searchQueryInput;

  @NonNull
  public final CoreIncludedDoneListBinding includedBinding;

  private CoreFragmentSearcheableListBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EditText searchQueryInput, @NonNull CoreIncludedDoneListBinding includedBinding) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchQueryInput = searchQueryInput;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreFragmentSearcheableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreFragmentSearcheableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_fragment_searcheable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreFragmentSearcheableListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.search_query_input;
      EditText searchQueryInput = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryInput == null) {
        break missingId;
      }
      id = R.id.included_binding;
      View includedBindingView = ViewBindings.findChildViewById(rootView, id);
      if (includedBindingView == null) {
        break missingId;
      }
      CoreIncludedDoneListBinding includedBinding = CoreIncludedDoneListBinding.bind(includedBindingView);
      return new CoreFragmentSearcheableListBinding((LinearLayout) rootView, toolbar, searchQueryInput, includedBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
