/*
 * Binds a LinearLayout-rooted summary row with title, subtitle and value text views. bind looks up
 * the three IDs beneath the root in that order and builds the binding, or throws
 * NullPointerException naming the first missing one. getRoot returns the root that was passed in.
 */
package bindings2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import premium.ViewIds;

public final class SummaryBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    private SummaryBinding(
            LinearLayout rootView, TextView titleView, TextView subtitleView, TextView valueView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When, for example, summary_subtitle is absent, id still holds it at the break and
     * summary_value is never searched. The cast to LinearLayout happens only after all three
     * lookups succeed.
     */
    public static SummaryBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.summary_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.summary_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.summary_value;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            return new SummaryBinding((LinearLayout) rootView, titleView, subtitleView, valueView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
