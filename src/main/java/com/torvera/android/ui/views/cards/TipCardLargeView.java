/*
 * Renders a tip as a large outlined card with a header image and text, a title, a description, up
 * to four attachment thumbnails plus a count of the rest, and a reactions row. setup must run
 * first, because it supplies the ImageLoader used by every image load and builds the
 * ReactionsViewDelegate. setViewState drives everything else. It installs the click handler and
 * binds the header and title. It then chooses between the description-only layout and the
 * description-with-images layout, and calls bindImages only in the second case. It ends by binding
 * reactions through the delegate.
 */
package com.torvera.android.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.TipCardLargeBinding;

import com.torvera.android.entity.LoggingContext;
import com.torvera.android.entity.MediaAttachment;
import com.torvera.android.entity.Text;
import com.torvera.android.entity.reactions.ReactionResourceType;
import com.torvera.android.ui.views.reactions.ReactionsGroupView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import kotlin.jvm.functions.Function2;

import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.StringRes;

import extensions.LayoutInflaters;
import extensions.TextExtensions;
import extensions.ViewExtensions;

import reactions.ReactionsEventListener;
import reactions.ReactionsViewDelegate;

import tips.TipViewState;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import imageloader.ImageLoader;

import imageextensions.GlideImageExtensions;

public final class TipCardLargeView
extends MaterialCardView {
    private final TipCardLargeBinding binding;
    /**
     * Half of the tipHeaderImageSize dimension in pixels; for example, a 96 px dimension gives 48.
     * It is passed to the header image load.
     */
    private final int imageSize;
    /**
     * Null until setup runs; bindHeader and loadAttachmentImage read it without a check.
     */
    private ImageLoader imageLoader;
    /**
     * Created in setup. setViewState calls bind on it directly, so setViewState before setup fails
     * on a null delegate.
     */
    private ReactionsViewDelegate reactionsViewDelegate;

    public TipCardLargeView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout with this card as the parent, so the bound views become children of
        // the card itself.
        TipCardLargeBinding tipCardLargeBinding = TipCardLargeBinding.inflate(LayoutInflaters.getLayoutInflater(this), this);
        this.binding = tipCardLargeBinding;
        this.imageSize = this.getResources().getDimensionPixelSize(DimenRes.tipHeaderImageSize) / 2;
        // Zero elevation removes the shadow, so the stroke set below is the only visible border.
        this.setElevation(0.0f);
        this.setStrokeColor(androidx.core.content.a_2.c(context, ColorRes.tipCardStroke));
        this.setStrokeWidth(this.getResources().getDimensionPixelSize(DimenRes.tipCardStrokeWidth));
    }

    /**
     * Loads the header image, with a placeholder, at the halved imageSize, then sets the header
     * text. Each rebind replaces both.
     */
    private final void bindHeader(TipViewState viewState) {
        ImageLoader imageLoader = this.imageLoader;
        Context context = this.getContext();
        GlideImageExtensions.loadImage(imageLoader, context, viewState.getHeaderImage(), DrawableRes.imagePlaceholder, this.imageSize, null, 16, null).G0(this.binding.headerImageView);
        this.binding.headerTextView.setText(viewState.getHeaderText());
    }

    private final void bindImages(TipViewState viewState) {
        // Up to four images are shown; any further ones are summarised by a count.
        List<MediaAttachment> images = viewState.getImages();
        // Each slot callback forwards to loadAttachmentImage through the static
        // loadAttachmentImageFor bridge. The four callbacks are identical and differ only in which
        // slot they are paired with.
        Function2<ImageView, MediaAttachment, Unit> loadAttachment = new Function2<ImageView, MediaAttachment, Unit>(){

            public final void setAttachment(ImageView imageView, MediaAttachment attachment) {
                TipCardLargeView.loadAttachmentImageFor(TipCardLargeView.this, imageView, attachment);
            }

            @Override
            public Unit invoke(ImageView imageView, MediaAttachment attachment) {
                this.setAttachment(imageView, attachment);
                return Unit.INSTANCE;
            }
        };
        // getOrNull yields null once the index passes the list end. With two images, the third and
        // fourth slots get null, so the extension receives no attachment for them.
        ViewExtensions.setInvisibleIfNull(this.binding.firstImageView, CollectionsKt.getOrNull(images, 0), loadAttachment);
        images = viewState.getImages();
        loadAttachment = new Function2<ImageView, MediaAttachment, Unit>(){

            public final void setAttachment(ImageView imageView, MediaAttachment attachment) {
                TipCardLargeView.loadAttachmentImageFor(TipCardLargeView.this, imageView, attachment);
            }

            @Override
            public Unit invoke(ImageView imageView, MediaAttachment attachment) {
                this.setAttachment(imageView, attachment);
                return Unit.INSTANCE;
            }
        };
        ViewExtensions.setInvisibleIfNull(this.binding.secondImageView, CollectionsKt.getOrNull(images, 1), loadAttachment);
        images = viewState.getImages();
        loadAttachment = new Function2<ImageView, MediaAttachment, Unit>(){

            public final void setAttachment(ImageView imageView, MediaAttachment attachment) {
                TipCardLargeView.loadAttachmentImageFor(TipCardLargeView.this, imageView, attachment);
            }

            @Override
            public Unit invoke(ImageView imageView, MediaAttachment attachment) {
                this.setAttachment(imageView, attachment);
                return Unit.INSTANCE;
            }
        };
        ViewExtensions.setInvisibleIfNull(this.binding.thirdImageView, CollectionsKt.getOrNull(images, 2), loadAttachment);
        images = viewState.getImages();
        loadAttachment = new Function2<ImageView, MediaAttachment, Unit>(){

            public final void setAttachment(ImageView imageView, MediaAttachment attachment) {
                TipCardLargeView.loadAttachmentImageFor(TipCardLargeView.this, imageView, attachment);
            }

            @Override
            public Unit invoke(ImageView imageView, MediaAttachment attachment) {
                this.setAttachment(imageView, attachment);
                return Unit.INSTANCE;
            }
        };
        ViewExtensions.setInvisibleIfNull(this.binding.fourthImageView, CollectionsKt.getOrNull(images, 3), loadAttachment);
        // Counts images beyond the four slots. Six images give 2 and show the remaining-count
        // text; four give 0 and two give -2, and both hide it.
        int restCount = viewState.getImages().size() - 4;
        if (restCount > 0) {
            Text countRemainingText = Text.Companion.format(StringRes.tipImagesCountRemaining, new Object[]{restCount});
            TextView textView = this.binding.tipImagesCountRemainingTextView;
            // 0 is VISIBLE. The formatted count is set only in this branch.
            textView.setVisibility(0);
            TextView countTextView = this.binding.tipImagesCountRemainingTextView;
            TextExtensions.setText(countTextView, countRemainingText);
        } else {
            TextView textView = this.binding.tipImagesCountRemainingTextView;
            // 8 is GONE, so the count text takes no space when no images overflow.
            textView.setVisibility(8);
        }
    }

    /**
     * Unlike the header load, this uses the ImageView's own context and passes a dimension
     * resource, not a pixel size, for the thumbnail.
     */
    private final void loadAttachmentImage(ImageView imageView, MediaAttachment attachment) {
        ImageLoader imageLoader = this.imageLoader;
        Context context = imageView.getContext();
        GlideImageExtensions.loadImage(imageLoader, context, attachment, DrawableRes.attachmentPlaceholder, null, DimenRes.tipAttachmentImage, 8, null).G0(imageView);
    }

    /**
     * Rebinds every part of the card. It is safe to call again when the view is reused, because
     * each branch sets all three switched views' visibility.
     */
    public final void setViewState(final TipViewState viewState) {
        // The listener captures this viewState, so a later call replaces it and clicks always fire
        // the latest state's onClick.
        this.setOnClickListener(view -> onCardClick(viewState, view));
        this.bindHeader(viewState);
        this.binding.titleTextView.setText(viewState.getTitle());
        // With no images, the description moves to the no-images text view. The image grid and the
        // other description are made INVISIBLE (4) rather than GONE, so they still keep their
        // layout space.
        if (viewState.getImages().isEmpty()) {
            View view = this.binding.descriptionNoImagesTextView;
            view.setVisibility(0);
            view = this.binding.descriptionTextView;
            view.setVisibility(4);
            view = this.binding.tipImages;
            view.setVisibility(4);
            this.binding.descriptionNoImagesTextView.setText(viewState.getDescription());
        } else {
            View view = this.binding.descriptionNoImagesTextView;
            // The mirror case: the no-images text becomes INVISIBLE, and the grid and image-side
            // description are shown before bindImages fills the slots.
            view.setVisibility(4);
            view = this.binding.descriptionTextView;
            view.setVisibility(0);
            view = this.binding.tipImages;
            view.setVisibility(0);
            this.binding.descriptionTextView.setText(viewState.getDescription());
            this.bindImages(viewState);
        }
        ReactionsViewDelegate reactionsViewDelegate = this.reactionsViewDelegate;
        // Binds reactions keyed by the tip id, with the state's reactions and an empty list as the
        // third argument.
        reactionsViewDelegate.bind(new ReactionResourceType.Tip(viewState.getTipId()), viewState.getReactions(), CollectionsKt.emptyList());
    }

    /**
     * Must be called once before setViewState. Calling it again replaces the loader and builds a
     * fresh delegate around the same reactions view.
     */
    public final void setup(ImageLoader imageLoader, LoggingContext loggingContext, ReactionsEventListener reactionsEventListener) {
        this.imageLoader = imageLoader;
        ReactionsGroupView reactionsGroupView = this.binding.reactionsView;
        this.reactionsViewDelegate = new ReactionsViewDelegate(reactionsGroupView, loggingContext, reactionsEventListener, null, 8, null);
    }

    /**
     * Static bridge that lets the anonymous slot callbacks reach the private loadAttachmentImage.
     */
    public static final void loadAttachmentImageFor(TipCardLargeView tipCardView, ImageView imageView, MediaAttachment mediaAttachment) {
        tipCardView.loadAttachmentImage(imageView, mediaAttachment);
    }

    /**
     * Ignores the clicked view and forwards to the state's onClick function.
     */
    private static final void onCardClick(TipViewState tipViewState, View view) {
        tipViewState.getOnClick().invoke();
    }
}
