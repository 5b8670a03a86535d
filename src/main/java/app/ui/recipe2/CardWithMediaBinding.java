/*
 * Holds typed references to the views of the cardWithMedia layout, whose root is a
 * ConstraintLayout. inflate creates that layout and hands its root to bind, which finds eleven
 * required children by the ids in CommentMapper, in a fixed order, and throws on the first missing
 * one. One child is an included empty-state block: bind finds its root and passes it to
 * EmptyStateBinding.bind, so emptyState exposes that block's own views. The layout helpers (two
 * guidelines and a barrier) are looked up too and are required just like the visible views.
 */
package app.ui.recipe2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.inbox.CommentMapper;
import app.inbox.ItemYourRecipesCardBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardWithMediaBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView headerText;
    public final ShapeableImageView headerImage;
    public final MaterialCardView mediaCard;
    /**
     * Nested binding for the included empty-state block, built inside bind rather than stored as a
     * single view.
     */
    public final EmptyStateBinding emptyState;
    public final Guideline startGuideline;
    public final Barrier contentBarrier;
    public final ShapeableImageView mediaImage;
    public final TextView mediaBodyText;
    public final ImageView mediaIcon;
    public final TextView mediaFooterText;
    public final Guideline endGuideline;

    private CardWithMediaBinding(ConstraintLayout rootView, TextView headerText, ShapeableImageView headerImage, MaterialCardView mediaCard, EmptyStateBinding emptyState, Guideline startGuideline, Barrier contentBarrier, ShapeableImageView mediaImage, TextView mediaBodyText, ImageView mediaIcon, TextView mediaFooterText, Guideline endGuideline) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.headerImage = headerImage;
        this.mediaCard = mediaCard;
        this.emptyState = emptyState;
        this.startGuideline = startGuideline;
        this.contentBarrier = contentBarrier;
        this.mediaImage = mediaImage;
        this.mediaBodyText = mediaBodyText;
        this.mediaIcon = mediaIcon;
        this.mediaFooterText = mediaFooterText;
        this.endGuideline = endGuideline;
    }

    /**
     * id always holds the id of the lookup in progress, so the exception at the end names the
     * first view that came back null. For instance, a missing mediaIcon leaves id equal to
     * CommentMapper.mediaIcon.
     */
    public static CardWithMediaBinding bind(View view) {
        int id = CommentMapper.headerText;
        TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
        if (headerText != null) {
            id = CommentMapper.headerImage;
            ShapeableImageView headerImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (headerImage != null) {
                id = CommentMapper.mediaCard;
                MaterialCardView mediaCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                if (mediaCard != null) {
                    id = CommentMapper.emptyState;
                    View emptyStateView = ViewBindings.findChildViewById(view, id);
                    if (emptyStateView != null) {
                        // Delegates to the nested binding, which throws its own exception if one
                        // of the block's three children is missing; that failure surfaces before
                        // startGuideline or anything after it is looked up.
                        EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
                        id = CommentMapper.startGuideline;
                        Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (startGuideline != null) {
                            id = CommentMapper.contentBarrier;
                            Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                            if (contentBarrier != null) {
                                id = CommentMapper.mediaImage;
                                ShapeableImageView mediaImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                if (mediaImage != null) {
                                    id = CommentMapper.mediaBodyText;
                                    TextView mediaBodyText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (mediaBodyText != null) {
                                        id = CommentMapper.mediaIcon;
                                        ImageView mediaIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (mediaIcon != null) {
                                            id = CommentMapper.mediaFooterText;
                                            TextView mediaFooterText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (mediaFooterText != null) {
                                                id = CommentMapper.endGuideline;
                                                Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                                if (endGuideline != null) {
                                                    // The root is cast here, after every child was
                                                    // found, so a root that is not a ConstraintLayout
                                                    // fails only at this point.
                                                    return new CardWithMediaBinding((ConstraintLayout) view, headerText, headerImage, mediaCard, emptyState, startGuideline, contentBarrier, mediaImage, mediaBodyText, mediaIcon, mediaFooterText, endGuideline);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CardWithMediaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent produce layout
        // parameters for the root. Attaching is then done by hand, so bind always receives the
        // inflated root rather than the parent.
        View view = layoutInflater.inflate(ItemYourRecipesCardBinding.cardWithMedia, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
