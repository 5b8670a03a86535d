/*
 * Binds a refreshable list screen: a ConstraintLayout root holding an error-state wrapper, a
 * RecyclerView, a SwipeRefreshLayout, a toolbar and a loading-state view. bind looks each one up
 * by resource ID in that order and builds the binding only when all five are found; otherwise it
 * throws a NullPointerException naming the first missing ID. It uses the IDs refreshList,
 * refreshLayout and refreshToolbar where ListScreenBinding uses list, refresh and listToolbar. The
 * errorState and loadingState IDs are the same in both bindings.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.torvera.android.ui.views.swiperefreshlayout.SwipeRefreshLayout;
import com.google.android.material.appbar.MaterialToolbar;

import resources.ResourceIds;

public final class ListRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorStateViewWrapper errorState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LoadingStateView loadingState;

  private ListRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorStateViewWrapper errorState, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh, @NonNull MaterialToolbar toolbar,
      @NonNull LoadingStateView loadingState) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.list = list;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRefreshBinding bind(@NonNull View view) {
    int id;
    // Because the search stops at the first null, fixing one missing view in the layout can reveal
    // the next missing one on a later run.
    missingId: {
      id = ResourceIds.errorState;
      ErrorStateViewWrapper errorState = ViewBindings.findChildViewById(view, id);
      if (errorState == null) {
        break missingId;
      }

      id = ResourceIds.refreshList;
      RecyclerView list = ViewBindings.findChildViewById(view, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, id);
      if (refresh == null) {
        break missingId;
      }

      id = ResourceIds.refreshToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.loadingState;
      LoadingStateView loadingState = ViewBindings.findChildViewById(view, id);
      if (loadingState == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new ListRefreshBinding((ConstraintLayout) view, errorState, list, refresh, toolbar,
          loadingState);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
