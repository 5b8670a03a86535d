/*
 * Binds a LinearLayout root holding a toolbar and a SwipeRefreshLayout into typed fields. bind,
 * the only factory, requires both children and throws naming the first absent id, checking the
 * toolbar first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.swiperefreshlayout.SwipeRefreshLayout;
import com.google.android.material.appbar.MaterialToolbar;
import app.ui.R;

public final class ToolbarRefreshBinding implements ViewBinding {
    private final LinearLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;

    private ToolbarRefreshBinding(LinearLayout root, MaterialToolbar toolbar, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    public static ToolbarRefreshBinding bind(View rootView) {
        int missingViewId;
        String missingId;
        // The toolbar is checked before the refresh layout, so if both are missing only the
        // toolbar id appears in the message.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        int toolbarId = R.id.toolbar;
        if (toolbar != null) {
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
            int swipeRefreshLayoutId = R.id.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                // The root cast runs only after both children are found; a root that is not a
                // LinearLayout then fails with ClassCastException.
                return new ToolbarRefreshBinding((LinearLayout) rootView, toolbar, swipeRefreshLayout);
            }
            missingViewId = swipeRefreshLayoutId;
        } else {
            missingViewId = toolbarId;
        }
        missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
