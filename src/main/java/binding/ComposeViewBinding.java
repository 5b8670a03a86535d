/*
 * Binds a FrameLayout root to its single required ComposeView, found by ViewIds.composeView; if it
 * is missing, bind throws a NullPointerException carrying the id's resource name.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class ComposeViewBinding implements ViewBinding {

  private final FrameLayout root;

  public final ComposeView composeView;

  private ComposeViewBinding(
      final FrameLayout root,
      final ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  public FrameLayout getRoot() {
    return this.root;
  }

  /**
   * With one lookup there is no chain, so id can be final and the failure check comes first; the
   * root is cast to FrameLayout only after the ComposeView is found.
   */
  public static ComposeViewBinding bind(final View view) {
    final int id = ViewIds.composeView;
    final ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
    if (composeView == null) {
      final String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ComposeViewBinding((FrameLayout) view, composeView);
  }
}
