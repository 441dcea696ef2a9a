package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.RefreshableList;
import com.elvotec.crew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The time cards list and its add button.
 */
public final class AlltimecardsFragmentTimeCardsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addTimeCardButton;

  @NonNull
  public final RefreshableList refreshableList;

  private AlltimecardsFragmentTimeCardsBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton addTimeCardButton, @NonNull RefreshableList refreshableList) {
    this.rootView = rootView;
    this.addTimeCardButton = addTimeCardButton;
    this.refreshableList = refreshableList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlltimecardsFragmentTimeCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alltimecards_fragment_time_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlltimecardsFragmentTimeCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_time_card_button;
      FloatingActionButton addTimeCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimeCardButton == null) {
        break missingId;
      }

      id = R.id.refreshable_list;
      View refreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableListView == null) {
        break missingId;
      }
      RefreshableList refreshableList = RefreshableList.bind(refreshableListView);

      return new AlltimecardsFragmentTimeCardsBinding((CoordinatorLayout) rootView, addTimeCardButton, refreshableList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
