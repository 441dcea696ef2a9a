package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class OrgFragmentGarmeLinBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final android.widget.Button helpButton;

  @NonNull
  public final app.ui.binding.RefreshableList refreshableList;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton addPayPeriodButton;

  private OrgFragmentGarmeLinBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.widget.Button helpButton, @NonNull app.ui.binding.RefreshableList refreshableList, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton addPayPeriodButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.helpButton = helpButton;
    this.refreshableList = refreshableList;
    this.addPayPeriodButton = addPayPeriodButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgFragmentGarmeLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgFragmentGarmeLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.org_fragment_garme_lin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgFragmentGarmeLinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.help_button;
      android.widget.Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.refreshable_list;
      View refreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableListView == null) {
        break missingId;
      }
      app.ui.binding.RefreshableList refreshableList = app.ui.binding.RefreshableList.bind(refreshableListView);

      id = R.id.add_pay_period_button;
      com.google.android.material.floatingactionbutton.FloatingActionButton addPayPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (addPayPeriodButton == null) {
        break missingId;
      }

      return new OrgFragmentGarmeLinBinding((android.widget.LinearLayout) rootView, toolbar, helpButton, refreshableList, addPayPeriodButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
