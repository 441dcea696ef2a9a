/*
 * Binds a constraint layout that holds an included header, two Epoxy recycler views, three text
 * views and an action button. bind finds each child by id and wraps the include's root in
 * IconLabelBinding through that type's bind. It builds the binding only when all seven children
 * are present; otherwise it throws with the missing id's name. The class has no inflate, so
 * callers supply an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a header, two lists and an action button.
 */
public final class HeaderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final EpoxyRecyclerView listOne;

  @NonNull
  public final EpoxyRecyclerView listTwo;

  @NonNull
  public final TextView emptyText;

  /**
   * Holds the IconLabelBinding built from the included view, not the view itself.
   */
  @NonNull
  public final IconLabelBinding header;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private HeaderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull EpoxyRecyclerView listOne,
      @NonNull EpoxyRecyclerView listTwo, @NonNull TextView emptyText,
      @NonNull IconLabelBinding header, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.emptyText = emptyText;
    this.header = header;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and falls through to the error lines, with id set
    // to the lookup that failed.
    missingId: {
      id = 2131362120;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built right after its null check and before the remaining lookups, so the nested bind
      // always gets a non-null view.
      IconLabelBinding binding_header = IconLabelBinding.bind(header);

      id = 2131362121;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131362159;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131362205;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362318;
      // The generic lookup's result is cast on assignment, so a view at this id that is not an
      // EpoxyRecyclerView throws ClassCastException rather than taking the missing-view path.
      EpoxyRecyclerView listOne = ViewBindings.findChildViewById(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      id = 2131362765;
      EpoxyRecyclerView listTwo = ViewBindings.findChildViewById(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      id = 2131363089;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters, not the lookup order above.
      return new HeaderListBinding((ConstraintLayout) rootView, actionButton, listOne, listTwo,
          emptyText, binding_header, textOne, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
