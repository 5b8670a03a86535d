/*
 * Exposes a divider, a spacer and four text views that sit directly inside a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's content into parent and
 * then binds against parent, so getRoot returns that parent. bind can also be called on any view
 * whose subtree already holds the six IDs. Either way, bind finds every view or throws
 * NullPointerException naming the first missing ID.
 */
package bindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import premium.nav.LayoutResources;
import premium.ViewIds;

public final class DividerListBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever view was passed to bind, and no cast is
     * applied.
     */
    private final View rootView;

    public final View dividerView;

    public final View spacerView;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    private DividerListBinding(
            View rootView,
            View dividerView,
            View spacerView,
            TextView firstTextView,
            TextView secondTextView,
            TextView thirdTextView,
            TextView fourthTextView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is checked first because the two-argument inflate attaches the inflated content to
     * parent and the binding is rooted there. After inflation, bind(parent) searches parent's
     * subtree, which now includes the new children.
     */
    public static DividerListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutResources.divider_list, parent);
        return bind(parent);
    }

    public static DividerListBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.spacer;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            id = ViewIds.first_text;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = ViewIds.second_text;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // The fields named thirdTextView and fourthTextView are filled from the shared title
            // and subtitle IDs.
            id = ViewIds.title;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            return new DividerListBinding(
                    rootView,
                    dividerView,
                    spacerView,
                    firstTextView,
                    secondTextView,
                    thirdTextView,
                    fourthTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
