package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.elvotec.crew.R;

/**
 * The work-site search: toolbar, the query field and the list of work sites and places.
 */
public final class OrgFragmentSearchWorkSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText searchQueryInput;

  @NonNull
  public final EpoxyRecyclerView workSitesListView;

  private OrgFragmentSearchWorkSiteBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText searchQueryInput, @NonNull EpoxyRecyclerView workSitesListView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchQueryInput = searchQueryInput;
    this.workSitesListView = workSitesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgFragmentSearchWorkSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.org_fragment_search_work_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgFragmentSearchWorkSiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_query_input;
      EditText searchQueryInput = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryInput == null) {
        break missingId;
      }

      id = R.id.work_sites_list_view;
      EpoxyRecyclerView workSitesListView = ViewBindings.findChildViewById(rootView, id);
      if (workSitesListView == null) {
        break missingId;
      }

      return new OrgFragmentSearchWorkSiteBinding((LinearLayout) rootView, toolbar, searchQueryInput, workSitesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
