package com.elvotec.crew.databinding;

import app.ui.binding.ThreeImageBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.elvotec.crew.R;

/**
 * The Clock tab's visited sites and trip of the day (the layout of a time card's location tab)
 */
public final class ClockFragmentSiteVisitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapContent;

  @NonNull
  public final ThreeImageBinding alertsContainer;

  @NonNull
  public final EpoxyRecyclerView segmentsListView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout emptyContent;

  @NonNull
  public final ImageView noSitesIcon;

  @NonNull
  public final TextView noSitesTitleView;

  @NonNull
  public final TextView noSitesMessageView;

  @NonNull
  public final ImageView noSitesInfoButton;

  @NonNull
  public final LinearLayout noSignalContainer;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView noSignalInfoButton;

  @NonNull
  public final Button retryButton;

  private ClockFragmentSiteVisitsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapContent, @NonNull ThreeImageBinding alertsContainer, @NonNull EpoxyRecyclerView segmentsListView, @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout emptyContent, @NonNull ImageView noSitesIcon, @NonNull TextView noSitesTitleView, @NonNull TextView noSitesMessageView, @NonNull ImageView noSitesInfoButton, @NonNull LinearLayout noSignalContainer, @NonNull TextView emptyTitle, @NonNull ImageView noSignalInfoButton, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.mapContent = mapContent;
    this.alertsContainer = alertsContainer;
    this.segmentsListView = segmentsListView;
    this.loadingIndicator = loadingIndicator;
    this.emptyContent = emptyContent;
    this.noSitesIcon = noSitesIcon;
    this.noSitesTitleView = noSitesTitleView;
    this.noSitesMessageView = noSitesMessageView;
    this.noSitesInfoButton = noSitesInfoButton;
    this.noSignalContainer = noSignalContainer;
    this.emptyTitle = emptyTitle;
    this.noSignalInfoButton = noSignalInfoButton;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockFragmentSiteVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockFragmentSiteVisitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecards_fragment_location_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockFragmentSiteVisitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_content;
      FrameLayout mapContent = ViewBindings.findChildViewById(rootView, id);
      if (mapContent == null) {
        break missingId;
      }

      id = R.id.alerts_container;
      View alertsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsContainerView == null) {
        break missingId;
      }
      ThreeImageBinding alertsContainer = ThreeImageBinding.bind(alertsContainerView);

      id = R.id.segments_list_view;
      EpoxyRecyclerView segmentsListView = ViewBindings.findChildViewById(rootView, id);
      if (segmentsListView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.empty_content;
      LinearLayout emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.no_sites_icon;
      ImageView noSitesIcon = ViewBindings.findChildViewById(rootView, id);
      if (noSitesIcon == null) {
        break missingId;
      }

      id = R.id.no_sites_title_view;
      TextView noSitesTitleView = ViewBindings.findChildViewById(rootView, id);
      if (noSitesTitleView == null) {
        break missingId;
      }

      id = R.id.no_sites_message_view;
      TextView noSitesMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noSitesMessageView == null) {
        break missingId;
      }

      id = R.id.no_sites_info_button;
      ImageView noSitesInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (noSitesInfoButton == null) {
        break missingId;
      }

      id = R.id.no_signal_container;
      LinearLayout noSignalContainer = ViewBindings.findChildViewById(rootView, id);
      if (noSignalContainer == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.no_signal_info_button;
      ImageView noSignalInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (noSignalInfoButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ClockFragmentSiteVisitsBinding((FrameLayout) rootView, mapContent, alertsContainer, segmentsListView, loadingIndicator, emptyContent, noSitesIcon, noSitesTitleView, noSitesMessageView, noSitesInfoButton, noSignalContainer, emptyTitle, noSignalInfoButton, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
