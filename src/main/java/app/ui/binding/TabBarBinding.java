/*
 * Inflates or binds a tabbed screen with a ConstraintLayout root. The root holds tabs, a floating
 * add button, a checkbox, four buttons, a barrier, two ConstraintLayout groups and two nested
 * bindings. inflate builds the tree and passes it to bind, which checks twelve ids in sequence.
 * The buttons child is wrapped by PagerButtonsBinding.bind and the content child by
 * RefreshableList.bind as soon as each is found. The first absent id ends bind with a
 * NullPointerException naming it, and only a full match reaches the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class TabBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  /**
   * The Barrier is a ConstraintLayout helper. It is looked up like the views, and its absence
   * fails bind too.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PagerButtonsBinding buttons;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final RefreshableList content;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final MaterialCheckBox done;

  @NonNull
  public final MaterialButton drop;

  /**
   * editText and viewText are ConstraintLayout containers found by id, not text inputs. Callers
   * get the group views, not any child inside them.
   */
  @NonNull
  public final ConstraintLayout editText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialButton update;

  @NonNull
  public final ConstraintLayout viewText;

  private TabBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull Barrier barrier,
      @NonNull PagerButtonsBinding buttons, @NonNull MaterialButton cancel,
      @NonNull RefreshableList content, @NonNull MaterialButton confirm,
      @NonNull MaterialCheckBox done, @NonNull MaterialButton drop,
      @NonNull ConstraintLayout editText, @NonNull TabLayout tabs, @NonNull MaterialButton update,
      @NonNull ConstraintLayout viewText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.barrier = barrier;
    this.buttons = buttons;
    this.cancel = cancel;
    this.content = content;
    this.confirm = confirm;
    this.done = done;
    this.drop = drop;
    this.editText = editText;
    this.tabs = tabs;
    this.update = update;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned to bind. addView attaches it
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(2131558824, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    int id;
    // id follows the field order. For example, if tabs and viewText are both absent, id holds the
    // tabs id at the break, so only tabs is reported.
    missingId: {
      id = 2131361884;
      FloatingActionButton addButton = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = 2131361959;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // buttons stays a plain View until it is found, then it is wrapped. The nested binding is
      // built before cancel is checked, so any failure from PagerButtonsBinding.bind comes first.
      id = 2131362132;
      View buttons = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      PagerButtonsBinding binding_buttons = PagerButtonsBinding.bind(buttons);

      id = 2131362312;
      MaterialButton cancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131362839;
      // content uses the same id as the list in CoordinatorFabBinding and is likewise wrapped by
      // RefreshableList.bind.
      View content = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      RefreshableList binding_content = RefreshableList.bind(content);

      id = 2131362889;
      MaterialButton confirm = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = 2131362912;
      MaterialCheckBox done = (MaterialCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = 2131362998;
      MaterialButton drop = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (drop == null) {
        break missingId;
      }

      id = 2131363002;
      ConstraintLayout editText = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131363022;
      TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131363044;
      MaterialButton update = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = 2131363116;
      ConstraintLayout viewText = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // All twelve children were found, so every field receives a non-null value. The root must be
      // a ConstraintLayout for this cast.
      return new TabBarBinding((ConstraintLayout) rootView, addButton, barrier, binding_buttons,
          cancel, binding_content, confirm, done, drop, editText, tabs, update, viewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
