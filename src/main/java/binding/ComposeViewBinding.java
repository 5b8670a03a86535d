package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import ha.a_2;
import ha.b_2;
import resources.ViewIds;

public final class ComposeViewBinding implements a_2 {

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
   * Requires view to be a FrameLayout holding the compose view. A null lookup result throws
   * NullPointerException naming the id's resource, and any other root type throws
   * ClassCastException.
   */
  public static ComposeViewBinding bind(final View view) {
    final int id = ViewIds.composeView;
    final ComposeView composeView = (ComposeView) b_2.a(view, id);
    if (composeView == null) {
      final String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ComposeViewBinding((FrameLayout) view, composeView);
  }
}
