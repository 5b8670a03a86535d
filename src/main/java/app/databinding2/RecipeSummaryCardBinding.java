/*
 * Binds a MaterialCardView summary card to eight typed children: five TextViews, two
 * MaterialButtons and a divider View. inflate builds CardLayoutIds.recipeSummaryCard and passes
 * the card to bind, which checks the ids in order and throws on the first one not found. Some ids
 * are shared with the button-card bindings, so for two fields the field name and the id name
 * differ.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import recipe.CardLayoutIds;
import recipe.CardViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecipeSummaryCardBinding implements ViewBinding {
    private final MaterialCardView root;

    public final TextView title;

    public final TextView subtitle;

    /**
     * Looked up by CardViewIds.cardTitle, the same id the button-card bindings use for their
     * title.
     */
    public final TextView date;

    public final TextView time;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    /**
     * Typed only as View, so a view of any class carrying summaryDivider satisfies the lookup.
     */
    public final View divider;

    /**
     * Looked up by CardViewIds.cardSubtitle.
     */
    public final TextView footer;

    private RecipeSummaryCardBinding(final MaterialCardView root, final TextView title,
            final TextView subtitle, final TextView date, final TextView time,
            final MaterialButton primaryButton, final MaterialButton secondaryButton,
            final View divider, final TextView footer) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.time = time;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.footer = footer;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static RecipeSummaryCardBinding bind(final View rootView) {
        int id;
        // The labeled block funnels every failed lookup to one error path with id naming the
        // failed view. Example: in a layout without secondaryButton, the first five lookups
        // succeed, id becomes CardViewIds.secondaryButton and the message names it; divider and
        // footer are never checked.
        missingId: {
            id = CardViewIds.summaryTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = CardViewIds.summarySubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = CardViewIds.cardTitle;
            TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = CardViewIds.summaryTime;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = CardViewIds.primaryButton;
            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = CardViewIds.secondaryButton;
            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = CardViewIds.summaryDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = CardViewIds.cardSubtitle;
            TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The argument order follows the constructor; title, subtitle, date, time and footer
            // are all TextView, so a swapped argument would still compile. The root cast throws if
            // the card is not a MaterialCardView.
            return new RecipeSummaryCardBinding((MaterialCardView) rootView, title, subtitle, date, time, primaryButton, secondaryButton, divider, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecipeSummaryCardBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false returns the inflated card itself while still using parent for layout
        // parameters; addView then attaches it only when requested.
        View rootView = inflater.inflate(CardLayoutIds.recipeSummaryCard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return RecipeSummaryCardBinding.bind(rootView);
    }
}
