/*
 * Binds the nested_main layout, a FrameLayout root with views for loading, empty, error and
 * content states, a list, two buttons and a fragment container. inflate builds the tree and passes
 * its root to bind, and bind can also be given a root inflated elsewhere. bind resolves fourteen
 * views by id in a fixed order, wrapping header_card in a nested ThreeImageBinding, and returns a
 * binding only if each of them is found. The ids and their order match ProgressListBinding, which
 * inflates nested_base_secondary instead. A failed lookup ends bind with a NullPointerException
 * naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressListScreenBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the empty_action_button id, not from an id named action_button.
   */
  @androidx.annotation.NonNull
  public final MaterialButton actionButton;

  @androidx.annotation.NonNull
  public final FrameLayout contentFrame;

  @androidx.annotation.NonNull
  public final LinearLayout emptyContainer;

  @androidx.annotation.NonNull
  public final ImageView emptyIcon;

  @androidx.annotation.NonNull
  public final TextView emptyMessage;

  @androidx.annotation.NonNull
  public final TextView emptyTitle;

  @androidx.annotation.NonNull
  public final TextView errorMessage;

  @androidx.annotation.NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A binding built over the header_card view, not the view itself.
   */
  @androidx.annotation.NonNull
  public final ThreeImageBinding headerCard;

  @androidx.annotation.NonNull
  public final LinearLayout loadingContainer;

  @androidx.annotation.NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Filled from the item_list id.
   */
  @androidx.annotation.NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Filled from next_button, the second button next to actionButton.
   */
  @androidx.annotation.NonNull
  public final MaterialButton nextButton;

  @androidx.annotation.NonNull
  public final TextView statusMessage;

  private ProgressListScreenBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull MaterialButton actionButton,
      @androidx.annotation.NonNull FrameLayout contentFrame,
      @androidx.annotation.NonNull LinearLayout emptyContainer,
      @androidx.annotation.NonNull ImageView emptyIcon,
      @androidx.annotation.NonNull TextView emptyMessage,
      @androidx.annotation.NonNull TextView emptyTitle,
      @androidx.annotation.NonNull TextView errorMessage,
      @androidx.annotation.NonNull FragmentContainerView fragmentContainer,
      @androidx.annotation.NonNull ThreeImageBinding headerCard,
      @androidx.annotation.NonNull LinearLayout loadingContainer,
      @androidx.annotation.NonNull CircularProgressIndicator progressBar,
      @androidx.annotation.NonNull EpoxyRecyclerView recyclerView,
      @androidx.annotation.NonNull MaterialButton nextButton,
      @androidx.annotation.NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.emptyContainer = emptyContainer;
    this.emptyIcon = emptyIcon;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
    this.errorMessage = errorMessage;
    this.fragmentContainer = fragmentContainer;
    this.headerCard = headerCard;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.nextButton = nextButton;
    this.statusMessage = statusMessage;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProgressListScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply only the root's layout params. The explicit addView
    // below does the attaching and throws a NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.nested_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProgressListScreenBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup sets id first so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.header_card;
      // Kept as a plain View, since it is only handed to the nested bind.
      View headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }
      // The nested bind is called before any further lookup, so an exception from it propagates at
      // once and the later ids are never checked.
      ThreeImageBinding binding_headerCard = ThreeImageBinding.bind(headerCard);

      // From here the lookups run loading_container, progress_bar, fragment_container,
      // content_frame, empty_container, empty_action_button, empty_message, empty_icon,
      // empty_title, error_message, status_message, next_button and item_list. When several views
      // are missing, the earliest in this order is the one reported.
      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.item_list;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The order must match the constructor. Four TextViews, two MaterialButtons and two
      // LinearLayouts share types, so a swap among them compiles and silently binds the wrong
      // view. The cast requires a FrameLayout root.
      return new ProgressListScreenBinding((FrameLayout) rootView, actionButton, contentFrame,
          emptyContainer, emptyIcon, emptyMessage, emptyTitle, errorMessage, fragmentContainer,
          binding_headerCard, loadingContainer, progressBar, recyclerView, nextButton,
          statusMessage);
    }
    // id still holds the failed lookup. For example, if only empty_icon is missing, eight views
    // were found first and the message names empty_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
