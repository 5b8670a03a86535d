/*
 * Recipe card that shows the recipe image, a reactions row and a bookmark control, drawn as a flat
 * card with an outline. setup passes the image loader to the image view and builds the reactions
 * delegate; bind then pushes one view state into those three parts. setup has to run first,
 * because bind reads the delegate and throws UninitializedPropertyAccessException if it was never
 * created. Taps on the bookmark control reach the state's own click listener through
 * onBookmarkClick, so the card holds no bookmark logic of its own.
 */
package com.torvera.android.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import cardstates.RecipeCardLargeWithMetadataViewState;

import com.torvera.android.entity.LoggingContext;
import com.torvera.android.entity.reactions.ReactionResourceType;
import com.torvera.android.ui.views.reactions.ReactionsGroupView;
import com.google.android.material.card.MaterialCardView;

import imageloader.ImageLoader;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import reactionsdelegate.ReactionsEventListener;
import reactionsdelegate.ReactionsViewDelegate;

import uibinding.RecipeCardLargeWithMetadataBinding;

import uires.ColorRes;
import uires.DimenRes;

import viewextensions.LayoutInflaters;

public final class RecipeCardLargeWithMetadataView extends MaterialCardView {
    private final RecipeCardLargeWithMetadataBinding binding;
    /**
     * Created only in setup, around binding.reactionsView; a second setup call replaces it.
     */
    private ReactionsViewDelegate reactionsViewDelegate;

    public RecipeCardLargeWithMetadataView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        RecipeCardLargeWithMetadataBinding recipeCardLargeWithMetadataBindingInflate = RecipeCardLargeWithMetadataBinding.inflate(LayoutInflaters.from(this), this);
        Intrinsics.checkNotNullExpressionValue(recipeCardLargeWithMetadataBindingInflate, "inflate(layoutInflater, this)");
        this.binding = recipeCardLargeWithMetadataBindingInflate;
        // With zero elevation there is no shadow, and the outline comes from the stroke color and
        // width resources instead.
        setElevation(0.0f);
        setStrokeColor(ContextCompat.getColor(context, ColorRes.cardStrokeColor));
        setStrokeWidth(getResources().getDimensionPixelSize(DimenRes.cardStrokeWidth));
    }

    /**
     * Forwards the tap to the listener carried by the state that was bound.
     */
    private static final void onBookmarkClick(RecipeCardLargeWithMetadataViewState recipeCardLargeWithMetadataViewState) {
        recipeCardLargeWithMetadataViewState.getOnBookmarkClick().onClick();
    }

    public final void bind(RecipeCardLargeWithMetadataViewState recipeCardLargeWithMetadataViewState) {
        Intrinsics.checkNotNullParameter(recipeCardLargeWithMetadataViewState, "viewState");
        // The image view must already have the loader from setup.
        this.binding.recipeImageView.bind(recipeCardLargeWithMetadataViewState.getRecipeImage());
        ReactionsViewDelegate reactionsViewDelegate = this.reactionsViewDelegate;
        if (reactionsViewDelegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reactionsViewDelegate");
            reactionsViewDelegate = null;
        }
        // Reactions are keyed to the recipe by its id, and the third argument is an empty list on
        // every bind.
        reactionsViewDelegate.bind(new ReactionResourceType.Recipe(recipeCardLargeWithMetadataViewState.getRecipeId()), recipeCardLargeWithMetadataViewState.getReactions(), CollectionsKt.emptyList());
        // Each bind passes a new lambda that captures this state, so taps report to the listener
        // of the most recently bound state.
        this.binding.contentView.setBookmarkState(recipeCardLargeWithMetadataViewState.isBookmarked(), () -> {
            onBookmarkClick(recipeCardLargeWithMetadataViewState);
            return Unit.INSTANCE;
        });
    }

    public final void setup(ImageLoader imageLoader, LoggingContext loggingContext, ReactionsEventListener reactionsEventListener) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(loggingContext, "loggingContext");
        Intrinsics.checkNotNullParameter(reactionsEventListener, "reactionsEventListener");
        // The image loader goes to the nested image view, so this card does not keep a loader of
        // its own.
        this.binding.recipeImageView.setup(imageLoader);
        ReactionsGroupView reactionsGroupView = this.binding.reactionsView;
        Intrinsics.checkNotNullExpressionValue(reactionsGroupView, "binding.reactionsView");
        this.reactionsViewDelegate = new ReactionsViewDelegate(reactionsGroupView, loggingContext, reactionsEventListener, null, 8, null);
    }
}
