/*
 * Binds the card_detail_item layout, whose root is a MaterialCardView, into typed fields. inflate
 * builds the view detached, adds it to the parent only when asked, then hands it to bind. bind
 * looks up the image and three text children by id in a fixed order. It either returns a binding
 * that holds all of them or throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import app.ui.R;

public final class CardItemBinding implements ViewBinding {
    /**
     * This is the same object as root, because bind passes the cast root view for both, so
     * cardView and getRoot() return one card.
     */
    public final MaterialCardView cardView;
    public final TextView detailText;
    public final ImageView imageView;
    private final MaterialCardView root;
    public final TextView subtitleText;
    public final TextView titleText;

    private CardItemBinding(MaterialCardView root, MaterialCardView cardView, ImageView imageView, TextView titleText, TextView subtitleText, TextView detailText) {
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.root;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards means the view passed to bind is always the
        // inflated layout root, never the parent, whichever way attachToParent is set.
        View view = inflater.inflate(R.layout.card_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardItemBinding bind(View rootView) {
        int missingViewId;
        String missingId;
        // The cast assumes the root view is a MaterialCardView; any other root type throws
        // ClassCastException before any child lookup runs.
        MaterialCardView cardView = (MaterialCardView) rootView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.cardImage);
        int imageViewId = R.id.cardImage;
        if (imageView != null) {
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.cardTitle);
            int titleTextId = R.id.cardTitle;
            if (titleText != null) {
                TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.cardSubtitle);
                int subtitleTextId = R.id.cardSubtitle;
                if (subtitleText != null) {
                    TextView detailText = ViewBindings.findChildViewById(rootView, R.id.cardDetail);
                    int detailTextId = R.id.cardDetail;
                    if (detailText != null) {
                        return new CardItemBinding(cardView, cardView, imageView, titleText, subtitleText, detailText);
                    }
                    missingViewId = detailTextId;
                } else {
                    missingViewId = subtitleTextId;
                }
            } else {
                missingViewId = titleTextId;
            }
        } else {
            missingViewId = imageViewId;
        }
        // Reached with missingViewId set to the first absent id, checked in the order image,
        // title, subtitle, detail. For example, with only cardSubtitle missing the message names
        // the subtitle id, and detail is never checked.
        missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
