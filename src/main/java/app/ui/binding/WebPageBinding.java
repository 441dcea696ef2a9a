/*
 * Binds a web page screen whose LinearLayout root holds a progress indicator, a toolbar, a
 * FrameLayout container and a WebView. inflate builds R.layout.web_page and calls bind, which
 * checks each id in order and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Resolved by its own id. bind does not check that webPageView is inside this container.
   */
  @NonNull
  public final FrameLayout webPageContainer;

  @NonNull
  public final WebView webPageView;

  private WebPageBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialToolbar toolbar,
      @NonNull FrameLayout webPageContainer, @NonNull WebView webPageView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
    this.webPageContainer = webPageContainer;
    this.webPageView = webPageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attach set to false
   * returns the LinearLayout root itself, which bind needs.
   */
  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // The order here is progress indicator, toolbar, container, then WebView, so a missing
    // container is reported before a missing WebView.
    missingId: {
      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_page_container;
      FrameLayout webPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (webPageContainer == null) {
        break missingId;
      }

      id = R.id.webPageView;
      // The result is cast to WebView, so a view of another type with id webPageView throws
      // ClassCastException rather than the missing-view error.
      WebView webPageView = ViewBindings.findChildViewById(rootView, id);
      if (webPageView == null) {
        break missingId;
      }

      return new WebPageBinding((LinearLayout) rootView, progressIndicator, toolbar,
          webPageContainer, webPageView);
    }
    // id keeps the value of the failed lookup. For example, when only webPageView is absent, the
    // three earlier lookups succeed and the message ends with id/webPageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
