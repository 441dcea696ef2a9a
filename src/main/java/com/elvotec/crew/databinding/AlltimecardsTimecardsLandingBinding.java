package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elvotec.crew.R;
import com.elvotec.crew.databinding.AlltimecardsLandingHeaderBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * The time cards landing: its header, the team menu, the mode tabs and their pager.
 */
public final class AlltimecardsTimecardsLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlltimecardsLandingHeaderBinding tabHeader;

  @NonNull
  public final ComposeView teamHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout timeCardsHeader;

  @NonNull
  public final ViewPager2 viewPager;

  private AlltimecardsTimecardsLandingBinding(@NonNull LinearLayout rootView, @NonNull AlltimecardsLandingHeaderBinding tabHeader, @NonNull ComposeView teamHeader, @NonNull TabLayout tabLayout, @NonNull LinearLayout timeCardsHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabHeader = tabHeader;
    this.teamHeader = teamHeader;
    this.tabLayout = tabLayout;
    this.timeCardsHeader = timeCardsHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlltimecardsTimecardsLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alltimecards_timecards_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlltimecardsTimecardsLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_header;
      View tabHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderView == null) {
        break missingId;
      }
      AlltimecardsLandingHeaderBinding tabHeader = AlltimecardsLandingHeaderBinding.bind(tabHeaderView);

      id = R.id.team_header;
      ComposeView teamHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time_cards_header;
      LinearLayout timeCardsHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeCardsHeader == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AlltimecardsTimecardsLandingBinding((LinearLayout) rootView, tabHeader, teamHeader, tabLayout, timeCardsHeader, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
