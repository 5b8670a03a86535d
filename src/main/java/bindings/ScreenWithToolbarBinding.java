/*
 * Binds a ConstraintLayout screen made of an error-state wrapper, a loading-state view, a
 * RecyclerView and a toolbar. Only bind is provided, so callers pass a view that is already
 * inflated. bind checks the error state, loading state, list and toolbar in that order and throws
 * a NullPointerException naming the first one not found. Each view that is found is cast to its
 * field type with no type check.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.google.android.material.appbar.MaterialToolbar;

import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenWithToolbarBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ErrorStateViewWrapper errorState;

  public final LoadingStateView loadingState;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  private ScreenWithToolbarBinding(ConstraintLayout root, ErrorStateViewWrapper errorState,
      LoadingStateView loadingState, RecyclerView recyclerView, MaterialToolbar toolbar) {
    this.root = root;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ScreenWithToolbarBinding bind(View rootView) {
    int id;
    // Example: if the loading state and the toolbar are both absent, the block breaks after the
    // loading-state lookup with id set to its ID, and the toolbar is never searched.
    missingId: {
      id = ResourceIds.toolbarScreenErrorState;
      ErrorStateViewWrapper errorState =
          (ErrorStateViewWrapper) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = ResourceIds.toolbarScreenLoadingState;
      LoadingStateView loadingState =
          (LoadingStateView) ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      id = ResourceIds.toolbarScreenRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even after all four children were found.
      return new ScreenWithToolbarBinding((ConstraintLayout) rootView, errorState, loadingState,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
