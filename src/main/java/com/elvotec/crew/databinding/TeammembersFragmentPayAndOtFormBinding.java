package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/** The pay and overtime rule form: its toolbar with the info button, the rows and the save button. */
public final class TeammembersFragmentPayAndOtFormBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final com.airbnb.epoxy.EpoxyRecyclerView recyclerView;

  @NonNull
  public final com.google.android.material.button.MaterialButton saveButton;

  @NonNull
  public final android.widget.ImageButton infoButton;

  private TeammembersFragmentPayAndOtFormBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull com.airbnb.epoxy.EpoxyRecyclerView recyclerView, @NonNull com.google.android.material.button.MaterialButton saveButton, @NonNull android.widget.ImageButton infoButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeammembersFragmentPayAndOtFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeammembersFragmentPayAndOtFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teammembers_fragment_pay_and_ot_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeammembersFragmentPayAndOtFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      com.airbnb.epoxy.EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_button;
      com.google.android.material.button.MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      android.widget.ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      return new TeammembersFragmentPayAndOtFormBinding((android.widget.LinearLayout) rootView, toolbar, recyclerView, saveButton, infoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
