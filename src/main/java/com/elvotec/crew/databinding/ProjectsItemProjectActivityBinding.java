package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;

public final class ProjectsItemProjectActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView creatorPhoto;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final FrameLayout photosListContainer;

  @NonNull
  public final EpoxyRecyclerView photosListView;

  @NonNull
  public final EpoxyRecyclerView filesListView;

  @NonNull
  public final Button detailsLinkButton;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView workSiteNameView;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final Button projectLinkButton;

  private ProjectsItemProjectActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView creatorPhoto, @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull FrameLayout photosListContainer, @NonNull EpoxyRecyclerView photosListView, @NonNull EpoxyRecyclerView filesListView, @NonNull Button detailsLinkButton, @NonNull TextView footerTitle, @NonNull TextView workSiteNameView, @NonNull TextView footerSubtitle, @NonNull Button projectLinkButton) {
    this.rootView = rootView;
    this.creatorPhoto = creatorPhoto;
    this.iconView = iconView;
    this.titleText = titleText;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.photosListContainer = photosListContainer;
    this.photosListView = photosListView;
    this.filesListView = filesListView;
    this.detailsLinkButton = detailsLinkButton;
    this.footerTitle = footerTitle;
    this.workSiteNameView = workSiteNameView;
    this.footerSubtitle = footerSubtitle;
    this.projectLinkButton = projectLinkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsItemProjectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectsItemProjectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projects_item_project_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsItemProjectActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creator_photo;
      ImageView creatorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (creatorPhoto == null) {
        break missingId;
      }
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }
      id = R.id.photos_list_container;
      FrameLayout photosListContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosListContainer == null) {
        break missingId;
      }
      id = R.id.photos_list_view;
      EpoxyRecyclerView photosListView = ViewBindings.findChildViewById(rootView, id);
      if (photosListView == null) {
        break missingId;
      }
      id = R.id.files_list_view;
      EpoxyRecyclerView filesListView = ViewBindings.findChildViewById(rootView, id);
      if (filesListView == null) {
        break missingId;
      }
      id = R.id.details_link_button;
      Button detailsLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsLinkButton == null) {
        break missingId;
      }
      id = R.id.footer_title;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }
      id = R.id.work_site_name_view;
      TextView workSiteNameView = ViewBindings.findChildViewById(rootView, id);
      if (workSiteNameView == null) {
        break missingId;
      }
      id = R.id.footer_subtitle;
      TextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }
      id = R.id.project_link_button;
      Button projectLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (projectLinkButton == null) {
        break missingId;
      }
      return new ProjectsItemProjectActivityBinding((LinearLayout) rootView, creatorPhoto, iconView, titleText, titleView, descriptionView, photosListContainer, photosListView, filesListView, detailsLinkButton, footerTitle, workSiteNameView, footerSubtitle, projectLinkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
