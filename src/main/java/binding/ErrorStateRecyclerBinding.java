/*
 * Binds a ConstraintLayout root to four required children used to switch between the error, empty,
 * loading and content states of a RecyclerView. bind queries them with
 * ViewBindings.findChildViewById in a fixed order, nesting each lookup in the previous null check,
 * and builds the binding only once all four are non-null. The content list is located through
 * ViewIds.recyclerView, the only lookup that differs from ErrorStateListBinding. A missing child
 * leads to a NullPointerException whose message carries the resource name of the id that failed.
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

public final class ErrorStateRecyclerBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ErrorStateViewWrapper errorStateView;

  public final ErrorStateViewWrapper emptyStateView;

  public final LoadingStateView loadingStateView;

  public final RecyclerView recyclerView;

  private ErrorStateRecyclerBinding(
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

  /**
   * findChildViewById searches inside the children of view, so the root's own id is not required;
   * the root is cast to ConstraintLayout only when the result is built.
   */
  public static ErrorStateRecyclerBinding bind(final View view) {
    int id = ViewIds.errorStateView;
    final ErrorStateViewWrapper errorStateView = (ErrorStateViewWrapper) ViewBindings.findChildViewById(view, id);
    if (errorStateView != null) {
      id = ViewIds.emptyStateView;
      final ErrorStateViewWrapper emptyStateView = (ErrorStateViewWrapper) ViewBindings.findChildViewById(view, id);
      if (emptyStateView != null) {
        id = ViewIds.loadingStateView;
        final LoadingStateView loadingStateView = (LoadingStateView) ViewBindings.findChildViewById(view, id);
        if (loadingStateView != null) {
          id = ViewIds.recyclerView;
          final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
          if (recyclerView != null) {
            return new ErrorStateRecyclerBinding(
                (ConstraintLayout) view,
                errorStateView,
                emptyStateView,
                loadingStateView,
                recyclerView);
          }
        }
      }
    }

    // id was last set just before the failing lookup, so it identifies exactly the first missing
    // view.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
