/*
 * Builds a typed handle on the card layout, whose root must be a MaterialCardView, holding six
 * child views plus the root itself. inflate creates the view tree and delegates to bind. bind
 * resolves each ID in order and either returns a complete binding or throws NullPointerException
 * naming the first absent view. Callers can reach the root through both getRoot and cardContainer,
 * which refer to the same object.
 */
package bindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import premium.nav.LayoutResources;
import premium.ViewIds;

public final class CardBinding implements ViewBinding {
    private final MaterialCardView rootView;

    public final TextView titleView;

    public final ImageView imageView;

    public final ShapeableImageView shapeableImage;

    public final TextView textView;

    public final ImageView startImageView;

    public final ImageView endImageView;

    /**
     * Same object as rootView; bind fills it from a cast of the root, not from an ID lookup.
     */
    public final MaterialCardView cardContainer;

    public final TextView label;

    private CardBinding(
            MaterialCardView rootView,
            TextView titleView,
            ImageView imageView,
            ShapeableImageView shapeableImage,
            TextView textView,
            ImageView startImageView,
            ImageView endImageView,
            MaterialCardView cardContainer,
            TextView label) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.shapeableImage = shapeableImage;
        this.textView = textView;
        this.startImageView = startImageView;
        this.endImageView = endImageView;
        this.cardContainer = cardContainer;
        this.label = label;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so that parent can supply layout parameters for the root
     * without the inflater adding it, then adds the root explicitly only when attached is true.
     * With attached true, parent must be non-null or addView throws NullPointerException.
     */
    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attached) {
        View root = inflater.inflate(LayoutResources.card, parent, false);
        if (attached) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * IDs are checked in field order, and id is reassigned before each lookup so the break leaves
     * it holding the ID that failed. For example, if card_image is absent the message names
     * card_image and none of the later lookups run.
     */
    public static CardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.card_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.card_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.card_shapeable_image;
            ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
            if (shapeableImage == null) {
                break missingId;
            }

            id = ViewIds.card_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ViewIds.card_start_image;
            ImageView startImageView = ViewBindings.findChildViewById(rootView, id);
            if (startImageView == null) {
                break missingId;
            }

            id = ViewIds.card_end_image;
            ImageView endImageView = ViewBindings.findChildViewById(rootView, id);
            if (endImageView == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a MaterialCardView fails here
            // with ClassCastException before card_label is checked.
            MaterialCardView cardContainer = (MaterialCardView) rootView;

            id = ViewIds.card_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new CardBinding(
                    (MaterialCardView) rootView,
                    titleView,
                    imageView,
                    shapeableImage,
                    textView,
                    startImageView,
                    endImageView,
                    cardContainer,
                    label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
