/*
 * Binds the main layout, a FrameLayout root whose descendants include a fragment container, four
 * LinearLayout sections, text views, Material buttons, a plain Button, a progress indicator and a
 * toolbar. inflate creates the tree from R.layout.main and hands it to bind. bind resolves all
 * twenty-one children by id in a fixed order and, at the first absent one, throws a
 * NullPointerException carrying that id's resource name. Every reference is final and set once in
 * the private constructor, so screen code reads the views through these fields instead of
 * searching the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain Button, unlike the other buttons here. The lookup succeeds for any Button
   * subclass with id doButton, including a MaterialButton.
   */
  @NonNull
  public final Button doButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton entryButton;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView optionsText;

  @NonNull
  public final MaterialButton findButton;

  @NonNull
  public final MaterialButton pageButton;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Holds the FragmentContainerView found by id fragment_container. bind only finds it and does
   * not add or manage any fragment.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView zoomText;

  private MainBinding(@NonNull FrameLayout rootView, @NonNull Button doButton,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout detailsLayout,
      @NonNull TextView bodyText, @NonNull TextView captionText, @NonNull TextView dateText,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton deleteButton,
      @NonNull MaterialButton entryButton, @NonNull MaterialButton exitButton,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull LinearLayout optionsLayout,
      @NonNull TextView optionsText, @NonNull MaterialButton findButton,
      @NonNull MaterialButton pageButton, @NonNull MaterialButton saveButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusText, @NonNull MaterialToolbar toolbar,
      @NonNull TextView zoomText) {
    this.rootView = rootView;
    this.doButton = doButton;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.dateText = dateText;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.entryButton = entryButton;
    this.exitButton = exitButton;
    this.loadingIndicator = loadingIndicator;
    this.optionsLayout = optionsLayout;
    this.optionsText = optionsText;
    this.findButton = findButton;
    this.pageButton = pageButton;
    this.saveButton = saveButton;
    this.fragmentContainer = fragmentContainer;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.zoomText = zoomText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. The root
   * is inflated without attaching, so bind gets the FrameLayout rather than the parent.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    // Attaching comes before bind, so if a child is missing, the exception propagates with the
    // root already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // Twenty-one lookups share this block. Each stores its id before searching, and a null result
    // breaks out to the error path with that id still set.
    missingId: {
      // The ids mix camelCase and snake_case names. Each must match the layout exactly, because a
      // mismatch shows up only at runtime as the NullPointerException below.
      id = R.id.doButton;
      Button doButton = ViewBindings.findChildViewById(rootView, id);
      if (doButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.entryButton;
      MaterialButton entryButton = ViewBindings.findChildViewById(rootView, id);
      if (entryButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // The generic lookup casts to CircularProgressIndicator. A view of another type with this id
      // therefore throws ClassCastException here, not the missing-view error.
      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.options_text;
      TextView optionsText = ViewBindings.findChildViewById(rootView, id);
      if (optionsText == null) {
        break missingId;
      }

      id = R.id.findButton;
      MaterialButton findButton = ViewBindings.findChildViewById(rootView, id);
      if (findButton == null) {
        break missingId;
      }

      id = R.id.pageButton;
      MaterialButton pageButton = ViewBindings.findChildViewById(rootView, id);
      if (pageButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // zoom_text is the last lookup, so its absence is reported only when all twenty earlier
      // views were found.
      id = R.id.zoom_text;
      TextView zoomText = ViewBindings.findChildViewById(rootView, id);
      if (zoomText == null) {
        break missingId;
      }

      // Many arguments share a type: seven MaterialButtons, six TextViews and four LinearLayouts.
      // Reordering them still compiles but wires fields to the wrong views. The root cast also
      // requires a FrameLayout.
      return new MainBinding((FrameLayout) rootView, doButton, contentLayout, detailsLayout,
          bodyText, captionText, dateText, cancelButton, deleteButton, entryButton, exitButton,
          loadingIndicator, optionsLayout, optionsText, findButton, pageButton, saveButton,
          fragmentContainer, statusLayout, statusText, toolbar, zoomText);
    }
    // Reached only by a break. For example, if date_text is missing, the lookups of body_text and
    // caption_text have already succeeded and the message names date_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
