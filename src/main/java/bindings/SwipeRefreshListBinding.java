/*
 * Binds a CoordinatorLayout list screen to two error-state wrappers, a loading-state view, a
 * RecyclerView and a SwipeRefreshLayout from the app's own views package. bind is the only entry
 * point; it looks up the five children in field order and throws naming the first one missing.
 * errorState and offlineErrorState share a type but come from different IDs, so they hold two
 * distinct views.
 */
package bindings;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.torvera.android.ui.views.swiperefreshlayout.SwipeRefreshLayout;

import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshListBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final ErrorStateViewWrapper errorState;

  public final ErrorStateViewWrapper offlineErrorState;

  public final LoadingStateView loadingState;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private SwipeRefreshListBinding(CoordinatorLayout root, ErrorStateViewWrapper errorState,
      ErrorStateViewWrapper offlineErrorState, LoadingStateView loadingState,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.errorState = errorState;
    this.offlineErrorState = offlineErrorState;
    this.loadingState = loadingState;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static SwipeRefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.errorState;
      ErrorStateViewWrapper errorState =
          (ErrorStateViewWrapper) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      // Both error wrappers are ErrorStateViewWrapper, so if the two IDs were swapped, bind would
      // still succeed but each field would hold the other view.
      id = ResourceIds.offlineErrorState;
      ErrorStateViewWrapper offlineErrorState =
          (ErrorStateViewWrapper) ViewBindings.findChildViewById(rootView, id);
      if (offlineErrorState == null) {
        break missingId;
      }

      id = ResourceIds.loadingState;
      LoadingStateView loadingState =
          (LoadingStateView) ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs an instance of the imported SwipeRefreshLayout class; a view of another
      // type with this ID throws ClassCastException instead of the missing-view exception.
      id = ResourceIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new SwipeRefreshListBinding((CoordinatorLayout) rootView, errorState, offlineErrorState,
          loadingState, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
