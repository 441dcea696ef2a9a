/*
 * Binds a LinearLayout screen with an EpoxyRecyclerView, a TextInputEditText and a
 * MaterialToolbar. inflate builds the tree from recycler_search and passes it to bind. bind can
 * also wrap a tree inflated elsewhere. It finds the list, the search field and the toolbar in that
 * order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class RecyclerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView clientList;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final MaterialToolbar toolbar;

  private RecyclerSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView clientList, @NonNull TextInputEditText searchField,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clientList = clientList;
    this.searchField = searchField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached while parent supplies its layout parameters.
    View root = inflater.inflate(R.layout.recycler_search, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSearchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if the list is present but searchField is not, id is R.id.searchField at the break,
    // and the toolbar is never searched.
    missingId: {
      // The list stored as clientList is the child with id searchList; the id does not match the
      // field name.
      id = R.id.searchList;
      EpoxyRecyclerView clientList = ViewBindings.findChildViewById(rootView, id);
      if (clientList == null) {
        break missingId;
      }

      id = R.id.searchField;
      TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException at this cast.
      return new RecyclerSearchBinding((LinearLayout) rootView, clientList, searchField, toolbar);
    }
    // The failed id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
