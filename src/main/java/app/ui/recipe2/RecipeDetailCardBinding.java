/*
 * Holds references to the views of the recipeDetailCard layout, whose root is a ConstraintLayout.
 * inflate creates the layout and passes its root to bind, which finds twelve children by
 * CommentMapper ids in a fixed order and throws on the first one that is missing. The first child
 * is an included empty-state block wrapped by EmptyStateBinding. It is followed by a Group, a
 * LinearLayout, two guidelines, a barrier and the detail text, image and icon views. Every one of
 * them is required.
 */
package app.ui.recipe2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.inbox.CommentMapper;
import app.inbox.ItemYourRecipesCardBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class RecipeDetailCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Nested binding exposing the empty-state block's title, subtitle and image; it is built from
     * the included view rather than stored as that view.
     */
    public final EmptyStateBinding emptyState;
    /**
     * A ConstraintLayout Group, which applies visibility changes to all the views it references at
     * once.
     */
    public final Group contentGroup;
    public final LinearLayout contentLayout;
    public final Guideline startGuideline;
    public final Barrier contentBarrier;
    public final TextView detailTitleText;
    public final ShapeableImageView detailImage;
    public final TextView detailBodyText;
    public final ImageView detailIcon;
    public final TextView detailFooterText;
    public final ImageView detailActionIcon;
    public final Guideline endGuideline;

    private RecipeDetailCardBinding(ConstraintLayout rootView, EmptyStateBinding emptyState, Group contentGroup, LinearLayout contentLayout, Guideline startGuideline, Barrier contentBarrier, TextView detailTitleText, ShapeableImageView detailImage, TextView detailBodyText, ImageView detailIcon, TextView detailFooterText, ImageView detailActionIcon, Guideline endGuideline) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.contentGroup = contentGroup;
        this.contentLayout = contentLayout;
        this.startGuideline = startGuideline;
        this.contentBarrier = contentBarrier;
        this.detailTitleText = detailTitleText;
        this.detailImage = detailImage;
        this.detailBodyText = detailBodyText;
        this.detailIcon = detailIcon;
        this.detailFooterText = detailFooterText;
        this.detailActionIcon = detailActionIcon;
        this.endGuideline = endGuideline;
    }

    /**
     * The empty-state block is resolved first, so a layout lacking it fails before any other
     * lookup. id names the pending view at each step, for example CommentMapper.detailIcon when
     * only the icon is missing.
     */
    public static RecipeDetailCardBinding bind(View view) {
        int id = CommentMapper.emptyState;
        View emptyStateView = ViewBindings.findChildViewById(view, id);
        if (emptyStateView != null) {
            // If the block exists but lacks one of its own three children, EmptyStateBinding.bind
            // throws with that child's id and this method goes no further.
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
            id = CommentMapper.contentGroup;
            Group contentGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (contentGroup != null) {
                id = CommentMapper.contentLayout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = CommentMapper.startGuideline;
                    Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (startGuideline != null) {
                        id = CommentMapper.contentBarrier;
                        Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                        if (contentBarrier != null) {
                            id = CommentMapper.detailTitleText;
                            TextView detailTitleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (detailTitleText != null) {
                                id = CommentMapper.detailImage;
                                ShapeableImageView detailImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                if (detailImage != null) {
                                    id = CommentMapper.detailBodyText;
                                    TextView detailBodyText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (detailBodyText != null) {
                                        id = CommentMapper.detailIcon;
                                        ImageView detailIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (detailIcon != null) {
                                            id = CommentMapper.detailFooterText;
                                            TextView detailFooterText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (detailFooterText != null) {
                                                id = CommentMapper.detailActionIcon;
                                                ImageView detailActionIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (detailActionIcon != null) {
                                                    id = CommentMapper.endGuideline;
                                                    Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                                    if (endGuideline != null) {
                                                        // The root cast happens only after all twelve
                                                        // lookups succeed; a root that is not a
                                                        // ConstraintLayout then fails with
                                                        // ClassCastException.
                                                        return new RecipeDetailCardBinding((ConstraintLayout) view, emptyState, contentGroup, contentLayout, startGuideline, contentBarrier, detailTitleText, detailImage, detailBodyText, detailIcon, detailFooterText, detailActionIcon, endGuideline);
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
        }
        // Reached whenever any lookup above returned null; the message carries the resource name
        // of the id assigned last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RecipeDetailCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only to derive layout parameters. The view is attached by hand
        // below, so bind gets the layout root, and attachToParent true needs a non-null viewGroup.
        View view = layoutInflater.inflate(ItemYourRecipesCardBinding.recipeDetailCard, viewGroup, false);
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
