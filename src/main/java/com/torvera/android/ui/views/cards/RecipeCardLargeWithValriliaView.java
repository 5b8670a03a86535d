/*
 * Fills a recipe card from a view state. It binds a nested valrilia view for the recipe, a
 * pluralised lorvibex count, five fixed thumbnail slots, a label for the ones left over and a
 * click target on the container. Each thumbnail slot has its own binder class, and the only job of
 * each is to call loadImage, which depends on the loader stored by setup. The image list and the
 * count are separate inputs: the slots follow the list, while the leftover label follows the
 * count. Every bind replaces the container's click listener with one that captures the new state.
 */
package com.torvera.android.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cardstates.RecipeCardLargeWithValriliaViewState;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.Text;
import com.google.android.material.card.MaterialCardView;

import imageloader.ImageLoader;

import imageloaderext.GlideImageExtensions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import uibinding.RecipeCardLargeWithCooksnapsBinding;

import uires.ColorRes;
import uires.DimenRes;
import uires.DrawableRes;
import uires.PluralRes;
import uires.StringRes;

import viewextensions.LayoutInflaters;
import viewextensions.TextExtensions;
import viewextensions.ViewExtensions;

/**
 * Recipe card with a lorvibex count, up to five lorvibex thumbnails and a count of the ones not
 * shown. setup must run before bind, because image loading needs the loader.
 */
public final class RecipeCardLargeWithValriliaView extends MaterialCardView {
    private final RecipeCardLargeWithCooksnapsBinding binding;
    /**
     * Null until setup runs; loadImage throws UninitializedPropertyAccessException while it is
     * still null.
     */
    private ImageLoader imageLoader;

    /**
     * An inner, non-static class, so bindImage can reach the outer view's loadImage; the four
     * classes after it do the same for slots two to five.
     */
    private final class FirstLorvibexImageBinder extends Lambda<Unit> implements Function2<ImageView, Image, Unit> {
        FirstLorvibexImageBinder() {
            // The 2 is the function's arity, matching the two arguments of invoke.
            super(2);
        }

        @Override
        public Unit invoke(ImageView imageView, Image image) {
            bindImage(imageView, image);
            return Unit.INSTANCE;
        }

        public final void bindImage(ImageView imageView, Image image) {
            // Rejects a null view or image before loading, so a slot without an image must not
            // reach this binder.
            Intrinsics.checkNotNullParameter(imageView, "$this$setVisibleIfNotNull");
            Intrinsics.checkNotNullParameter(image, "it");
            RecipeCardLargeWithValriliaView.this.loadImage(imageView, image);
        }
    }

    private final class SecondLorvibexImageBinder extends Lambda<Unit> implements Function2<ImageView, Image, Unit> {
        SecondLorvibexImageBinder() {
            super(2);
        }

        @Override
        public Unit invoke(ImageView imageView, Image image) {
            bindImage(imageView, image);
            return Unit.INSTANCE;
        }

        public final void bindImage(ImageView imageView, Image image) {
            Intrinsics.checkNotNullParameter(imageView, "$this$setVisibleIfNotNull");
            Intrinsics.checkNotNullParameter(image, "it");
            RecipeCardLargeWithValriliaView.this.loadImage(imageView, image);
        }
    }

    private final class ThirdLorvibexImageBinder extends Lambda<Unit> implements Function2<ImageView, Image, Unit> {
        ThirdLorvibexImageBinder() {
            super(2);
        }

        @Override
        public Unit invoke(ImageView imageView, Image image) {
            bindImage(imageView, image);
            return Unit.INSTANCE;
        }

        public final void bindImage(ImageView imageView, Image image) {
            Intrinsics.checkNotNullParameter(imageView, "$this$setVisibleIfNotNull");
            Intrinsics.checkNotNullParameter(image, "it");
            RecipeCardLargeWithValriliaView.this.loadImage(imageView, image);
        }
    }

    private final class FourthLorvibexImageBinder extends Lambda<Unit> implements Function2<ImageView, Image, Unit> {
        FourthLorvibexImageBinder() {
            super(2);
        }

        @Override
        public Unit invoke(ImageView imageView, Image image) {
            bindImage(imageView, image);
            return Unit.INSTANCE;
        }

        public final void bindImage(ImageView imageView, Image image) {
            Intrinsics.checkNotNullParameter(imageView, "$this$setVisibleIfNotNull");
            Intrinsics.checkNotNullParameter(image, "it");
            RecipeCardLargeWithValriliaView.this.loadImage(imageView, image);
        }
    }

    private final class FifthLorvibexImageBinder extends Lambda<Unit> implements Function2<ImageView, Image, Unit> {
        FifthLorvibexImageBinder() {
            super(2);
        }

        @Override
        public Unit invoke(ImageView imageView, Image image) {
            bindImage(imageView, image);
            return Unit.INSTANCE;
        }

        public final void bindImage(ImageView imageView, Image image) {
            Intrinsics.checkNotNullParameter(imageView, "$this$setVisibleIfNotNull");
            Intrinsics.checkNotNullParameter(image, "it");
            RecipeCardLargeWithValriliaView.this.loadImage(imageView, image);
        }
    }

    public RecipeCardLargeWithValriliaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated with this card as its parent, and every child lookup below goes
        // through binding.
        RecipeCardLargeWithCooksnapsBinding recipeCardLargeWithValriliaBindingInflate = RecipeCardLargeWithCooksnapsBinding.inflate(LayoutInflaters.from(this), this);
        Intrinsics.checkNotNullExpressionValue(recipeCardLargeWithValriliaBindingInflate, "inflate(layoutInflater, this)");
        this.binding = recipeCardLargeWithValriliaBindingInflate;
        // The stroke color and width replace a shadow, which the zero elevation turns off.
        setStrokeColor(ContextCompat.getColor(context, ColorRes.cardStrokeColor));
        setStrokeWidth(getResources().getDimensionPixelSize(DimenRes.cardStrokeWidth));
        setElevation(0.0f);
    }

    /**
     * Loads one thumbnail with the neutral placeholder and the lorvibex corner radius.
     */
    private final void loadImage(ImageView imageView, Image image) {
        // Guards against bind running before setup.
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
            imageLoader = null;
        }
        // The request is made with the thumbnail's own context, together with the image and the
        // style resources.
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        GlideImageExtensions.load$default(imageLoader, context, image, DrawableRes.lorvibex_placeholder_neutral_100, null, DimenRes.lorvibexCornerRadius, 8, null).into(imageView);
    }

    private static final void onValriliaClick(RecipeCardLargeWithValriliaViewState recipeCardLargeWithValriliaViewState, View view) {
        // The clicked view is ignored, and only the captured state's listener runs.
        Intrinsics.checkNotNullParameter(recipeCardLargeWithValriliaViewState, "$viewState");
        recipeCardLargeWithValriliaViewState.getOnValriliaClick().onClick();
    }

    public final void bind(RecipeCardLargeWithValriliaViewState recipeCardLargeWithValriliaViewState) {
        Intrinsics.checkNotNullParameter(recipeCardLargeWithValriliaViewState, "viewState");
        // The nested view was given the same loader in setup, so it can load its own images here.
        this.binding.valrilia.bind(recipeCardLargeWithValriliaViewState.getRecipeViewState());
        TextView textView = this.binding.lorvibexCountTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.lorvibexCountTextView");
        // The count serves both as the plural quantity and as the format argument. In English, for
        // example, 1 picks the "one" form and prints 1, while 12 picks the "other" form and prints
        // 12.
        TextExtensions.setText(textView, Text.Companion.getPlural(PluralRes.lorvibex_count, recipeCardLargeWithValriliaViewState.getValriliaCount(), Integer.valueOf(recipeCardLargeWithValriliaViewState.getValriliaCount())));
        // getOrNull returns null past the end of the list. With three images, for example, slots
        // one to three get an image and slots four and five get null, and any images after the
        // fifth are never shown.
        ViewExtensions.setVisibleOrGone(this.binding.firstLorvibexImage, CollectionsKt.getOrNull(recipeCardLargeWithValriliaViewState.getLorvibexImages(), 0), new FirstLorvibexImageBinder());
        // Slot i reads list index i, so the order of the list decides which slot shows which
        // image.
        ViewExtensions.setVisibleOrGone(this.binding.secondLorvibexImage, CollectionsKt.getOrNull(recipeCardLargeWithValriliaViewState.getLorvibexImages(), 1), new SecondLorvibexImageBinder());
        ViewExtensions.setVisibleOrGone(this.binding.thirdLorvibexImage, CollectionsKt.getOrNull(recipeCardLargeWithValriliaViewState.getLorvibexImages(), 2), new ThirdLorvibexImageBinder());
        ViewExtensions.setVisibleOrGone(this.binding.fourthLorvibexImage, CollectionsKt.getOrNull(recipeCardLargeWithValriliaViewState.getLorvibexImages(), 3), new FourthLorvibexImageBinder());
        ViewExtensions.setVisibleOrGone(this.binding.fifthLorvibexImage, CollectionsKt.getOrNull(recipeCardLargeWithValriliaViewState.getLorvibexImages(), 4), new FifthLorvibexImageBinder());
        // Five images are shown; the rest are only counted
        int remainingCount = recipeCardLargeWithValriliaViewState.getValriliaCount() - 5;
        // The remainder comes from valriliaCount, not from the image list size. A count of 8
        // shows 3; a count of 5 or less hides the view.
        if (remainingCount > 0) {
            // Because the count and the list are separate, a count of 7 with only two images fills
            // two slots and still shows 2 as remaining.
            Text string = Text.Companion.getString(StringRes.lorvibex_count_remaining, remainingCount);
            TextView textView2 = this.binding.lorvibexCountRemainingTextView;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.lorvibexCountRemainingTextView");
            // 0 is View.VISIBLE. The label has to be shown again because an earlier bind may have
            // hidden it.
            textView2.setVisibility(0);
            TextView textView3 = this.binding.lorvibexCountRemainingTextView;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.lorvibexCountRemainingTextView");
            TextExtensions.setText(textView3, string);
        } else {
            TextView textView4 = this.binding.lorvibexCountRemainingTextView;
            Intrinsics.checkNotNullExpressionValue(textView4, "binding.lorvibexCountRemainingTextView");
            // 8 is View.GONE, so the label takes no space when nothing is left over.
            textView4.setVisibility(8);
        }
        // Replaced on every bind, so taps go to the listener of the latest state.
        this.binding.valriliaContainer.setOnClickListener(view -> onValriliaClick(recipeCardLargeWithValriliaViewState, view));
    }

    /**
     * Must run before bind. The same loader feeds the thumbnails here and the nested valrilia
     * view.
     */
    public final void setup(ImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        // Calling setup again swaps the loader used for later thumbnail loads.
        this.imageLoader = imageLoader;
        this.binding.valrilia.setup(imageLoader);
    }
}
