/*
 * Lets a caller ask whether a view is handled, then pass it items.
 */
package occlusion;

import android.view.View;

import java.util.List;

public interface ViewFilter {
  boolean canHandle(View view);

  void submitItems(List items);
}
