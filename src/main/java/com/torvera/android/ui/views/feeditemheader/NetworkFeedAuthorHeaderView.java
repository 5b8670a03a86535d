/*
 * Shows a horizontal row with an author image, an author name and a title for a network feed item.
 * setup must supply the ImageLoader before bindViewState, which loads the author image with a
 * placeholder at a size taken from a dimension resource and then sets both texts.
 */
package com.torvera.android.ui.views.feeditemheader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.NetworkFeedAuthorHeaderBinding;

import res.DimenRes;
import res.DrawableRes;

import extensions.LayoutInflaters;
import extensions.TextExtensions;

import feedheader.NetworkFeedAuthorViewState;

import imageloader.ImageLoader;

import imageextensions.GlideImageExtensions;

public final class NetworkFeedAuthorHeaderView
extends LinearLayout {
    private final NetworkFeedAuthorHeaderBinding binding;
    /**
     * Null until setup runs; bindViewState uses it without a check.
     */
    private ImageLoader imageLoader;

    public NetworkFeedAuthorHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NetworkFeedAuthorHeaderBinding networkFeedAuthorHeaderBinding = NetworkFeedAuthorHeaderBinding.inflate(LayoutInflaters.getLayoutInflater(this), this);
        this.binding = networkFeedAuthorHeaderBinding;
        // 0 is HORIZONTAL, so the image and texts sit side by side.
        this.setOrientation(0);
    }

    public final void bindViewState(NetworkFeedAuthorViewState viewState) {
        ImageLoader imageLoader = this.imageLoader;
        Context context = this.binding.getRoot().getContext();
        // Uses the binding root's context for the load, and the placeholder shows until the author
        // image arrives.
        GlideImageExtensions.loadImage(imageLoader, context, viewState.getAuthorImage(), DrawableRes.imagePlaceholder, null, DimenRes.networkFeedAuthorImage, 8, null).G0(this.binding.authorImageView);
        this.binding.authorNameTextView.setText(viewState.getAuthorName());
        TextView textView = this.binding.titleTextView;
        TextExtensions.setText(textView, viewState.getTitle());
    }

    public final void setup(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
