package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The Clock tab's visited sites sheet: its toolbar and the container of the visited sites screen
 */
public final class ClockTimecardVisitedSitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout clockSiteVisitFragmentScreen;

  private ClockTimecardVisitedSitesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout clockSiteVisitFragmentScreen) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clockSiteVisitFragmentScreen = clockSiteVisitFragmentScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockTimecardVisitedSitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_timecard_visited_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockTimecardVisitedSitesBinding bind(@NonNull View rootView) {
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.clockSiteVisitFragmentScreen;
      FrameLayout screen = ViewBindings.findChildViewById(rootView, id);
      if (screen != null) {
        return new ClockTimecardVisitedSitesBinding((LinearLayout) rootView, toolbar, screen);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
