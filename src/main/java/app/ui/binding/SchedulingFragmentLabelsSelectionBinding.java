package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.elvotec.crew.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class SchedulingFragmentLabelsSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView selectionInfoView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView noLabelsView;

  @NonNull
  public final EpoxyRecyclerView labelsListView;

  private SchedulingFragmentLabelsSelectionBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView selectionInfoView, @NonNull View divider, @NonNull TextView noLabelsView, @NonNull EpoxyRecyclerView labelsListView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.selectionInfoView = selectionInfoView;
    this.divider = divider;
    this.noLabelsView = noLabelsView;
    this.labelsListView = labelsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingFragmentLabelsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingFragmentLabelsSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_fragment_labels_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingFragmentLabelsSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.selection_info_view;
      TextView selectionInfoView = ViewBindings.findChildViewById(rootView, id);
      if (selectionInfoView == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.no_labels_view;
      TextView noLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (noLabelsView == null) {
        break missingId;
      }
      id = R.id.labels_list_view;
      EpoxyRecyclerView labelsListView = ViewBindings.findChildViewById(rootView, id);
      if (labelsListView == null) {
        break missingId;
      }
      return new SchedulingFragmentLabelsSelectionBinding((LinearLayout) rootView, toolbar, selectionInfoView, divider, noLabelsView, labelsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
