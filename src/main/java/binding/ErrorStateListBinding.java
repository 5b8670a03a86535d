/*
 * Binds a ConstraintLayout screen that shows a list together with its alternative states: an error
 * wrapper, an empty wrapper, a loading view and the RecyclerView. bind looks the four up in that
 * fixed order with ViewBindings.findChildViewById, nesting each lookup in the previous null check,
 * so a binding exists only when all four are present. Whichever lookup fails first is named in the
 * thrown NullPointerException. The class matches ErrorStateRecyclerBinding except that the list is
 * found by ViewIds.listRecyclerView.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class ErrorStateListBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ErrorStateViewWrapper errorStateView;

  /**
   * errorStateView and emptyStateView share the type ErrorStateViewWrapper, so swapping their ids
   * or constructor arguments would still compile; only the ids tell them apart.
   */
  public final ErrorStateViewWrapper emptyStateView;

  public final LoadingStateView loadingStateView;

  public final RecyclerView recyclerView;

  private ErrorStateListBinding(
      final ConstraintLayout root,
      final ErrorStateViewWrapper errorStateView,
      final ErrorStateViewWrapper emptyStateView,
      final LoadingStateView loadingStateView,
      final RecyclerView recyclerView) {
    this.root = root;
    this.errorStateView = errorStateView;
    this.emptyStateView = emptyStateView;
    this.loadingStateView = loadingStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static ErrorStateListBinding bind(final View view) {
    int id = ViewIds.errorStateView;
    final ErrorStateViewWrapper errorStateView = (ErrorStateViewWrapper) ViewBindings.findChildViewById(view, id);
    if (errorStateView != null) {
      id = ViewIds.emptyStateView;
      final ErrorStateViewWrapper emptyStateView = (ErrorStateViewWrapper) ViewBindings.findChildViewById(view, id);
      if (emptyStateView != null) {
        id = ViewIds.loadingStateView;
        final LoadingStateView loadingStateView = (LoadingStateView) ViewBindings.findChildViewById(view, id);
        if (loadingStateView != null) {
          id = ViewIds.listRecyclerView;
          final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
          if (recyclerView != null) {
            return new ErrorStateListBinding(
                (ConstraintLayout) view,
                errorStateView,
                emptyStateView,
                loadingStateView,
                recyclerView);
          }
        }
      }
    }

    // Example: if the error, empty and loading views are found but no child has
    // ViewIds.listRecyclerView, id holds that value and the message uses its resource name.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
