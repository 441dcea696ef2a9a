/*
 * Binds the nested_base_secondary layout, a FrameLayout root whose children cover loading, empty,
 * error and content states, plus a list, two buttons and a fragment container. inflate creates the
 * tree and hands its root to bind. bind resolves fourteen views by id, wraps the header_card view
 * in a nested ThreeImageBinding, and returns them together. It checks the same ids in the same
 * order as ProgressListScreenBinding, which differs only in the layout its inflate loads. A
 * missing id ends bind with a NullPointerException that names it.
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

public final class ProgressListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Holds the button found under the empty_action_button id; no id named action_button is looked
   * up.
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
   * A binding object built from the header_card view rather than a view itself.
   */
  @androidx.annotation.NonNull
  public final ThreeImageBinding headerCard;

  @androidx.annotation.NonNull
  public final LinearLayout loadingContainer;

  @androidx.annotation.NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Bound from the item_list id, not from an id named recycler_view.
   */
  @androidx.annotation.NonNull
  public final EpoxyRecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final MaterialButton nextButton;

  @androidx.annotation.NonNull
  public final TextView statusMessage;

  private ProgressListBinding(@androidx.annotation.NonNull FrameLayout rootView,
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
  public static ProgressListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. Attachment happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nested_base_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProgressListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup sets id first so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.header_card;
      // Found as a plain View because only the nested bind below needs it.
      View headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }
      // The nested bind runs before any other lookup, so if it throws, the exception comes from
      // that call and ends this method before the remaining ids are checked.
      ThreeImageBinding binding_headerCard = ThreeImageBinding.bind(headerCard);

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

      // The variable is named actionButton though its id is empty_action_button, and it goes first
      // in the constructor call.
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

      // item_list is the last lookup, so the message names it only when every earlier view was
      // found.
      id = R.id.item_list;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. Several share a type (four TextViews, two
      // MaterialButtons, two LinearLayouts), so a swap among them would compile and bind the wrong
      // view to a field. The cast requires a FrameLayout root.
      return new ProgressListBinding((FrameLayout) rootView, actionButton, contentFrame,
          emptyContainer, emptyIcon, emptyMessage, emptyTitle, errorMessage, fragmentContainer,
          binding_headerCard, loadingContainer, progressBar, recyclerView, nextButton,
          statusMessage);
    }
    // Reached only by a break, with id set to the lookup that failed. For example, a missing
    // status_message leaves id at R.id.status_message after eleven views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
