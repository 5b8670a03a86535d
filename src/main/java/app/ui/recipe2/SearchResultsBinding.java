/*
 * Binds the views of a screen layout with a ConstraintLayout root: two ErrorStateViewWrapper
 * views, a RecyclerView, a LoadingStateView, a SwipeRefreshLayout and a MaterialToolbar. Only bind
 * is offered, so the caller inflates the layout and passes its root. bind looks up all six
 * children by CommentMapper ids in a fixed order and throws on the first missing one. The instance
 * then exposes them as public fields.
 */
package app.ui.recipe2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.inbox.CommentMapper;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.torvera.android.ui.views.swiperefreshlayout.SwipeRefreshLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class SearchResultsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ErrorStateViewWrapper errorState;
    public final ErrorStateViewWrapper secondaryErrorState;
    public final RecyclerView recyclerView;
    public final LoadingStateView loadingStateView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;

    private SearchResultsBinding(ConstraintLayout rootView, ErrorStateViewWrapper errorState, ErrorStateViewWrapper secondaryErrorState, RecyclerView recyclerView, LoadingStateView loadingStateView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.errorState = errorState;
        this.secondaryErrorState = secondaryErrorState;
        this.recyclerView = recyclerView;
        this.loadingStateView = loadingStateView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Lookups proceed errorState, secondaryErrorState, recyclerView, loadingStateView,
     * swipeRefreshLayout, toolbar. id is set just before each one, so if only the toolbar is
     * missing, the exception names CommentMapper.toolbar after the other five were found.
     */
    public static SearchResultsBinding bind(View view) {
        int id = CommentMapper.errorState;
        // Each cast assumes the found view has the declared type; a view of another type under
        // that id throws ClassCastException instead of the missing-view error.
        ErrorStateViewWrapper errorState = (ErrorStateViewWrapper) ViewBindings.findChildViewById(view, id);
        if (errorState != null) {
            id = CommentMapper.secondaryErrorState;
            ErrorStateViewWrapper secondaryErrorState = (ErrorStateViewWrapper) ViewBindings.findChildViewById(view, id);
            if (secondaryErrorState != null) {
                id = CommentMapper.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = CommentMapper.loadingStateView;
                    LoadingStateView loadingStateView = (LoadingStateView) ViewBindings.findChildViewById(view, id);
                    if (loadingStateView != null) {
                        id = CommentMapper.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                        if (swipeRefreshLayout != null) {
                            id = CommentMapper.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                // The root is cast only once all six children exist; a root of
                                // another type fails here with ClassCastException.
                                return new SearchResultsBinding((ConstraintLayout) view, errorState, secondaryErrorState, recyclerView, loadingStateView, swipeRefreshLayout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup above falls through to this single throw, whose message uses the
        // resource name of the last id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
