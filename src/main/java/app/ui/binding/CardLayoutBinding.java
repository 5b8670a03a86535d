/*
 * Binds the card_layout_item layout into typed fields: a content ConstraintLayout, an image and a
 * title text under a MaterialCardView root. inflate creates the view detached, adds it to the
 * parent only if asked, and delegates to bind. bind looks up each child by id and throws naming
 * the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import app.ui.R;

public final class CardLayoutBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    private final MaterialCardView root;
    public final TextView titleText;

    private CardLayoutBinding(MaterialCardView root, ConstraintLayout contentLayout, ImageView imageView, TextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.root;
    }

    public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.card_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardLayoutBinding bind(View rootView) {
        int missingViewId;
        String missingId;
        // Lookups run content layout, then image, then title; each runs only once the previous one
        // was found, so the error reports the earliest missing view.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.cardContentLayout);
        int contentLayoutId = R.id.cardContentLayout;
        if (contentLayout != null) {
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.cardLayoutImage);
            int imageViewId = R.id.cardLayoutImage;
            if (imageView != null) {
                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.cardLayoutTitle);
                int titleTextId = R.id.cardLayoutTitle;
                if (titleText != null) {
                    // Unlike in the card detail binding, the root is cast only after all three
                    // children exist. A wrong root type therefore surfaces here as
                    // ClassCastException, not as a missing-view error.
                    return new CardLayoutBinding((MaterialCardView) rootView, contentLayout, imageView, titleText);
                }
                missingViewId = titleTextId;
            } else {
                missingViewId = imageViewId;
            }
        } else {
            missingViewId = contentLayoutId;
        }
        missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
