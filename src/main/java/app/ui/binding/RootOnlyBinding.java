/*
 * Wraps a view without any child lookups, exposing the same view both as the root and as content.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final View content;

  private RootOnlyBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull View content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RootOnlyBinding bind(@androidx.annotation.NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the same object as rootView, not a child of it.
    View content = rootView;
    return new RootOnlyBinding(rootView, content);
  }
}
