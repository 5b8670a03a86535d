/*
 * Binds a collapsing-toolbar screen rooted at a CoordinatorLayout, with an app bar, two
 * error-state wrappers, a RecyclerView, a loading indicator, a toolbar and a nested header. bind
 * walks the IDs in field order. For the header, it finds the header's view and hands it to
 * ProfileHeaderBinding.bind, so the header's four children are resolved inside that subtree and
 * exposed as headerBinding. A missing ID at either level ends in NullPointerException. Otherwise
 * the root, cast once to CoordinatorLayout, is stored both as rootView and as contentLayout.
 */
package bindings2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import premium.ViewIds;

public final class ToolbarScreenBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout contentLayout;

    public final ErrorStateViewWrapper errorView;

    public final ErrorStateViewWrapper emptyErrorView;

    public final RecyclerView recyclerView;

    /**
     * A nested binding rather than a view; the header view itself is reachable through
     * headerBinding.getRoot().
     */
    public final ProfileHeaderBinding headerBinding;

    public final LoadingStateView loadingView;

    public final MaterialToolbar toolbar;

    private ToolbarScreenBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout contentLayout,
            ErrorStateViewWrapper errorView,
            ErrorStateViewWrapper emptyErrorView,
            RecyclerView recyclerView,
            ProfileHeaderBinding headerBinding,
            LoadingStateView loadingView,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.emptyErrorView = emptyErrorView;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ToolbarScreenBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ViewIds.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast happens before error_view is searched, so a root of another type throws
            // ClassCastException at this point. The same reference later fills both the rootView
            // and contentLayout constructor slots.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            id = ViewIds.error_view;
            ErrorStateViewWrapper errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = ViewIds.empty_error_view;
            ErrorStateViewWrapper emptyErrorView = ViewBindings.findChildViewById(rootView, id);
            if (emptyErrorView == null) {
                break missingId;
            }

            id = ViewIds.screen_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.header;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // Binding the header inside the block means a header that lacks, for example, title
            // throws from ProfileHeaderBinding.bind with that ID in its message, not through this
            // method's label. The outer id at that moment still holds header but is not used.
            ProfileHeaderBinding binding_headerBinding = ProfileHeaderBinding.bind(headerBinding);

            id = ViewIds.screen_loading_view;
            LoadingStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // contentLayout is passed twice, so getRoot() and the contentLayout field return the
            // same CoordinatorLayout.
            return new ToolbarScreenBinding(
                    contentLayout,
                    appBarLayout,
                    collapsingToolbar,
                    contentLayout,
                    errorView,
                    emptyErrorView,
                    recyclerView,
                    binding_headerBinding,
                    loadingView,
                    toolbar);
        }
        // Only breaks from this method's own checks land here; failures inside the nested header
        // bind have already thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
