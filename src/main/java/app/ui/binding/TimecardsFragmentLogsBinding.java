package app.ui.binding;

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
 * The time card logs tab
 */
public final class TimecardsFragmentLogsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshableList refreshableList;

  private TimecardsFragmentLogsBinding(@NonNull FrameLayout rootView, @NonNull RefreshableList refreshableList) {
    this.rootView = rootView;
    this.refreshableList = refreshableList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardsFragmentLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardsFragmentLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecards_fragment_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardsFragmentLogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshable_list;
      View refreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableListView == null) {
        break missingId;
      }
      RefreshableList refreshableList = RefreshableList.bind(refreshableListView);

      return new TimecardsFragmentLogsBinding((FrameLayout) rootView, refreshableList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
