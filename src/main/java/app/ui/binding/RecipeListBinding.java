/*
 * Binds a list screen rooted in a ConstraintLayout: a RecyclerView, two error-state wrappers, a
 * loading view and a toolbar. There is no inflate method, so bind must receive a view already
 * inflated from the matching layout. bind looks up the five children in order and returns a
 * binding only if every one exists. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecipeListBinding implements ViewBinding {
    public final ErrorStateViewWrapper firstErrorState;
    public final LoadingStateView loadingState;
    public final RecyclerView recyclerView;
    /**
     * The root stays private and is exposed through getRoot(), which is typed as ConstraintLayout
     * so callers need no cast.
     */
    private final ConstraintLayout root;
    public final ErrorStateViewWrapper secondErrorState;
    public final MaterialToolbar toolbar;

    private RecipeListBinding(ConstraintLayout root, RecyclerView recyclerView, ErrorStateViewWrapper firstErrorState, ErrorStateViewWrapper secondErrorState, LoadingStateView loadingState, MaterialToolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.firstErrorState = firstErrorState;
        this.secondErrorState = secondErrorState;
        this.loadingState = loadingState;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static RecipeListBinding bind(View rootView) {
        int missingViewId;
        String missingId;
        // Checks run recycler, first error state, second error state, loading view, then toolbar;
        // for example, with both error wrappers missing only firstErrorState is reported.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        int recyclerViewId = R.id.recyclerView;
        if (recyclerView != null) {
            ErrorStateViewWrapper firstErrorState = ViewBindings.findChildViewById(rootView, R.id.firstErrorState);
            int firstErrorStateId = R.id.firstErrorState;
            if (firstErrorState != null) {
                ErrorStateViewWrapper secondErrorState = ViewBindings.findChildViewById(rootView, R.id.secondErrorState);
                int secondErrorStateId = R.id.secondErrorState;
                if (secondErrorState != null) {
                    LoadingStateView loadingState = ViewBindings.findChildViewById(rootView, R.id.loadingState);
                    int loadingStateId = R.id.loadingState;
                    if (loadingState != null) {
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        int toolbarId = R.id.toolbar;
                        if (toolbar != null) {
                            // The ConstraintLayout cast runs last, after all five children are
                            // found, so it fails only for a root of another type that still holds
                            // every child.
                            return new RecipeListBinding((ConstraintLayout) rootView, recyclerView, firstErrorState, secondErrorState, loadingState, toolbar);
                        }
                        // The toolbar failure throws here directly, with the same message form the
                        // shared exit below would produce.
                        missingId = rootView.getResources().getResourceName(toolbarId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                    missingViewId = loadingStateId;
                } else {
                    missingViewId = secondErrorStateId;
                }
            } else {
                missingViewId = firstErrorStateId;
            }
        } else {
            missingViewId = recyclerViewId;
        }
        // Shared exit for the other four missing views, resolving the stored id to its resource
        // name for the message.
        missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
