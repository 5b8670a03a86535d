/*
 * Binds a list screen with the same five child types as ListRefreshBinding, declared here in a
 * different order: RecyclerView, SwipeRefreshLayout, toolbar, error-state wrapper and
 * loading-state view, all under a ConstraintLayout root. bind resolves them through the IDs list,
 * refresh, listToolbar, errorState and loadingState. It stops at the first lookup that returns
 * null and throws a NullPointerException with that resource's name.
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

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ErrorStateViewWrapper errorState;

  @NonNull
  public final LoadingStateView loadingState;

  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh, @NonNull MaterialToolbar toolbar,
      @NonNull ErrorStateViewWrapper errorState, @NonNull LoadingStateView loadingState) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.errorState = errorState;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View view) {
    int id;
    // id is set before each search so that after a break it identifies the failed lookup. With no
    // toolbar in the layout, for example, id is ResourceIds.listToolbar and the message names that
    // resource.
    missingId: {
      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(view, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, id);
      if (refresh == null) {
        break missingId;
      }

      id = ResourceIds.listToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.errorState;
      ErrorStateViewWrapper errorState = ViewBindings.findChildViewById(view, id);
      if (errorState == null) {
        break missingId;
      }

      id = ResourceIds.loadingState;
      LoadingStateView loadingState = ViewBindings.findChildViewById(view, id);
      if (loadingState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, and the children are passed
      // in the constructor's parameter order.
      return new ListScreenBinding((ConstraintLayout) view, list, refresh, toolbar, errorState,
          loadingState);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
