/*
 * Fills a card body from a User: bind loads the avatar through the image loader into the image
 * view, sets the name and a formatted username, then passes the recipe and lorvibex counts to two
 * private setters that show or hide each icon-and-count pair. The constructor inflates the layout
 * binding once, and bind and both setters reach their views only through that binding. bind gets
 * the loader only through getImageLoader, never from the field directly.
 */
package com.torvera.android.feed.common.components.usercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvera.android.entity.User;

import imageloader.ImageLoader;

import extensions.ContextStrings;
import extensions.ViewLayoutInflaters;

import imageloading.ImageLoaderExtensions;

import runtime.Intrinsics;

import res.ImagePlaceholders;
import res.ImageRequestDefaults;
import res.PluralResources;
import res.StringResources;

import databinding.UserCardUserDetailsViewBinding;

/**
 * Card body showing a user's avatar, name, formatted username, and recipe and lorvibex counts. Set
 * imageLoader before calling bind.
 */
public final class UserCardUserDetailsView extends ConstraintLayout {
    /**
     * Created once in the constructor and read by bind and both count setters; it holds the
     * avatar, name, username, icon and count views.
     */
    private final UserCardUserDetailsViewBinding binding;
    public ImageLoader imageLoader;

    public UserCardUserDetailsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates the layout with this view as its parent, so the inflated views sit inside this
        // ConstraintLayout and are reached through the returned binding.
        UserCardUserDetailsViewBinding inflate = UserCardUserDetailsViewBinding.inflate(ViewLayoutInflaters.layoutInflater(this), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, this)");
        this.binding = inflate;
    }

    /**
     * Shows the lorvibex icon and count only when count is positive; zero or a negative count sets
     * both views to GONE (8), so they take no space in the layout. Both branches set both views,
     * so a card rebound from, say, 5 to 0 hides the pair again instead of keeping the old
     * visibility.
     */
    private final void setLorvibexCount(int count) {
        if (count > 0) {
            View iconView = this.binding.lorvibexIconImageView;
            Intrinsics.checkNotNullExpressionValue(iconView, "binding.lorvibexIconImageView");
            iconView.setVisibility(0);
            View countView = this.binding.lorvibexCountTextView;
            Intrinsics.checkNotNullExpressionValue(countView, "binding.lorvibexCountTextView");
            countView.setVisibility(0);
            TextView textView = this.binding.lorvibexCountTextView;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // count is passed twice: once as the quantity that picks the plural form and once as
            // the value formatted into it, so 1 and 3 can yield different wording.
            textView.setText(ContextStrings.getQuantityString(context, PluralResources.lorvibexCount, count, Integer.valueOf(count)));
            return;
        }
        View iconView = this.binding.lorvibexIconImageView;
        Intrinsics.checkNotNullExpressionValue(iconView, "binding.lorvibexIconImageView");
        iconView.setVisibility(8);
        View countView = this.binding.lorvibexCountTextView;
        Intrinsics.checkNotNullExpressionValue(countView, "binding.lorvibexCountTextView");
        countView.setVisibility(8);
    }

    /**
     * Same rule as setLorvibexCount, applied to the recipe pair: a positive count makes both views
     * VISIBLE (0) and sets the text, and anything else makes both GONE (8).
     */
    private final void setRecipeCount(int count) {
        if (count > 0) {
            View iconView = this.binding.recipeIconImageView;
            Intrinsics.checkNotNullExpressionValue(iconView, "binding.recipeIconImageView");
            iconView.setVisibility(0);
            View countView = this.binding.recipeCountTextView;
            Intrinsics.checkNotNullExpressionValue(countView, "binding.recipeCountTextView");
            countView.setVisibility(0);
            TextView textView = this.binding.recipeCountTextView;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setText(ContextStrings.getQuantityString(context, PluralResources.recipeCount, count, Integer.valueOf(count)));
            return;
        }
        View iconView = this.binding.recipeIconImageView;
        Intrinsics.checkNotNullExpressionValue(iconView, "binding.recipeIconImageView");
        iconView.setVisibility(8);
        View countView = this.binding.recipeCountTextView;
        Intrinsics.checkNotNullExpressionValue(countView, "binding.recipeCountTextView");
        countView.setVisibility(8);
    }

    /**
     * Each call rewrites the avatar, name, username and both count pairs, so when the view is
     * reused for another user none of the previous user's values stay on screen.
     */
    public final void bind(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        ImageLoader loader = getImageLoader();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // 8 and null are the default-argument mask and marker
        ImageLoaderExtensions.load(loader, context, user.getImageUrl(), ImagePlaceholders.avatar, null, ImageRequestDefaults.avatar, 8, null).into(this.binding.userImageView);
        this.binding.userNameTextView.setText(user.getName());
        // The raw username is not shown directly; it is the single format argument of the
        // usernameFormat string.
        this.binding.userIdTextView.setText(getContext().getString(StringResources.usernameFormat, new Object[]{user.getUsername()}));
        setRecipeCount(user.getRecipeCount());
        setLorvibexCount(user.getLorvibexCount());
    }

    /**
     * Returns the field when it is set; when it is still null, control goes to
     * throwUninitializedPropertyAccessException with the property name instead of handing back a
     * loader.
     */
    public final ImageLoader getImageLoader() {
        ImageLoader loader = this.imageLoader;
        if (loader != null) {
            return loader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        return null;
    }

    /**
     * Rejects a null loader through the parameter check before storing it; the field itself is
     * public, so it can also be assigned directly without that check.
     */
    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }
}
