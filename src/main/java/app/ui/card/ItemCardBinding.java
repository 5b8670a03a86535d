/*
 * Binds the child views of an already inflated card layout whose root is a MaterialCardView,
 * finding eight required children by the ids held in NotificationFactory. bind is the only way to
 * build an instance. It looks the children up one after another and stops at the first missing
 * one, throwing with that view's resource name. There is no inflate method here, so the caller
 * must inflate the layout and pass its root. The public fields then give direct access to each
 * child, and getRoot returns the card itself.
 */
package app.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.followuser.NotificationFactory;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which ViewBinding requires; the other views are
     * public final fields set once in the constructor.
     */
    private final MaterialCardView rootView;
    public final ShapeableImageView cardImage;
    public final TextView cardTitle;
    public final LinearLayout cardContent;
    public final LoadingStateView cardLoadingState;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ImageView cardIcon;
    public final TextView cardText;

    private ItemCardBinding(MaterialCardView rootView, ShapeableImageView cardImage, TextView cardTitle, LinearLayout cardContent, LoadingStateView cardLoadingState, MaterialButton primaryButton, MaterialButton secondaryButton, ImageView cardIcon, TextView cardText) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.cardTitle = cardTitle;
        this.cardContent = cardContent;
        this.cardLoadingState = cardLoadingState;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cardIcon = cardIcon;
        this.cardText = cardText;
    }

    /**
     * Each lookup runs only if every earlier one succeeded. id is reassigned before each lookup,
     * so when a lookup returns null, id still names that view. For example, if the title view is
     * absent, id equals NotificationFactory.cardTitle and the exception names it, while the image
     * lookup before it has already passed.
     */
    public static ItemCardBinding bind(View view) {
        int id = NotificationFactory.cardImage;
        ShapeableImageView cardImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (cardImage != null) {
            id = NotificationFactory.cardTitle;
            TextView cardTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (cardTitle != null) {
                id = NotificationFactory.cardContent;
                LinearLayout cardContent = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (cardContent != null) {
                    id = NotificationFactory.cardLoadingState;
                    LoadingStateView cardLoadingState = (LoadingStateView) ViewBindings.findChildViewById(view, id);
                    if (cardLoadingState != null) {
                        id = NotificationFactory.primaryButton;
                        MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                        if (primaryButton != null) {
                            id = NotificationFactory.secondaryButton;
                            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (secondaryButton != null) {
                                id = NotificationFactory.cardIcon;
                                ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (cardIcon != null) {
                                    id = NotificationFactory.cardText;
                                    TextView cardText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (cardText != null) {
                                        // The root itself is cast here, so a view that is not a
                                        // MaterialCardView fails with ClassCastException after all
                                        // children were found.
                                        return new ItemCardBinding((MaterialCardView) view, cardImage, cardTitle, cardContent, cardLoadingState, primaryButton, secondaryButton, cardIcon, cardText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; the message joins the fixed prefix with the resource
        // name of the id that was assigned last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
