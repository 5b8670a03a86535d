/*
 * Binds a screen layout rooted at a ConstraintLayout with a toolbar, a scrollable content section,
 * a loading indicator, two buttons and several text views, including a footer pair. The bind
 * method resolves twelve child IDs beneath the root, stopping at the first one that is absent and
 * throwing NullPointerException with its resource name. Only when all twelve are found does it
 * cast the root and call the private constructor. The resulting object just holds references, and
 * getRoot returns the root given to bind.
 */
package bindings2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.google.android.material.appbar.MaterialToolbar;

import premium.ViewIds;

public final class DetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final Button primaryButton;

    /**
     * A ConstraintLayout found by the ID detail_content, a child distinct from the root even
     * though both have the same type.
     */
    public final ConstraintLayout contentLayout;

    public final NestedScrollView scrollView;

    public final LoadingStateView loadingView;

    public final TextView infoView;

    public final TextView descriptionView;

    public final Button secondaryButton;

    public final TextView footerTitleView;

    public final TextView footerTextView;

    public final MaterialToolbar toolbar;

    private DetailBinding(
            ConstraintLayout rootView,
            TextView titleView,
            TextView subtitleView,
            Button primaryButton,
            ConstraintLayout contentLayout,
            NestedScrollView scrollView,
            LoadingStateView loadingView,
            TextView infoView,
            TextView descriptionView,
            Button secondaryButton,
            TextView footerTitleView,
            TextView footerTextView,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.loadingView = loadingView;
        this.infoView = infoView;
        this.descriptionView = descriptionView;
        this.secondaryButton = secondaryButton;
        this.footerTitleView = footerTitleView;
        this.footerTextView = footerTextView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, from detail_title through toolbar. Because id is overwritten
     * just before each lookup, it equals the ID of the latest search when a break happens. For
     * example, if info_text is missing, id holds info_text and description_text, secondary_button
     * and the rest are never searched.
     */
    public static DetailBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.detail_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.detail_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.detail_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.detail_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // loading_view, primary_button, secondary_button and toolbar are general ID names; the
            // lookup only searches beneath this root, so views with the same ID elsewhere in the
            // window are not matched.
            id = ViewIds.loading_view;
            LoadingStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.info_text;
            TextView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = ViewIds.description_text;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = ViewIds.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.detail_footer_title;
            TextView footerTitleView = ViewBindings.findChildViewById(rootView, id);
            if (footerTitleView == null) {
                break missingId;
            }

            id = ViewIds.detail_footer_text;
            TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
            if (footerTextView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DetailBinding(
                    (ConstraintLayout) rootView,
                    titleView,
                    subtitleView,
                    primaryButton,
                    contentLayout,
                    scrollView,
                    loadingView,
                    infoView,
                    descriptionView,
                    secondaryButton,
                    footerTitleView,
                    footerTextView,
                    toolbar);
        }
        // Reached only by a break: getResourceName converts the failed numeric ID to its full
        // resource name, which is appended to the message before the NullPointerException is
        // thrown to the caller of bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
