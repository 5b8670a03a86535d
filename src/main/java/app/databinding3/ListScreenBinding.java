/*
 * Binds a list screen made of a toolbar, a swipe refresh layout, a RecyclerView, and separate
 * error and loading state views under a ConstraintLayout root. bind looks up the five views in a
 * fixed order inside a labeled block. The first null result jumps to a throw that names that
 * view's id. The root is cast only when the instance is built, after every lookup has succeeded.
 * Field names differ from their ids; for example, list is found through listRecyclerView and
 * errorState through listErrorState.
 */
package app.databinding3;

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

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorStateViewWrapper errorState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LoadingStateView loadingState;

  private ListScreenBinding(@NonNull final ConstraintLayout root,
      @NonNull final ErrorStateViewWrapper errorState, @NonNull final RecyclerView list,
      @NonNull final SwipeRefreshLayout refreshLayout, @NonNull final MaterialToolbar toolbar,
      @NonNull final LoadingStateView loadingState) {
    this.rootView = root;
    this.errorState = errorState;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each assignment to id comes just before its lookup, so when a break runs, id names the
      // view that was not found.
      id = resources.ViewIds.listErrorState;
      ErrorStateViewWrapper errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = resources.ViewIds.listRecyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = resources.ViewIds.listRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = resources.ViewIds.listToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = resources.ViewIds.listLoadingState;
      LoadingStateView loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails here with
      // ClassCastException.
      return new ListScreenBinding((ConstraintLayout) rootView, errorState, list, refreshLayout,
          toolbar, loadingState);
    }
    // Reached only by a break. For example, if the toolbar lookup returns null, id holds
    // listToolbar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
