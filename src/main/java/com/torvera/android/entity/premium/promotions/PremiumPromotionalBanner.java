/*
 * Immutable value holder for a single-theme promotional banner: an optional image, title and
 * subtitle text, and one color string each for the title, subtitle, background and button. The
 * constructor throws on a null for any argument except image. equals, hashCode and toString all
 * cover the same seven fields in one order. Unlike LimitedPromoBanner in the same package, each
 * color is a single value and not a Dark and Light pair.
 */
package com.torvera.android.entity.premium.promotions;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumPromotionalBanner {

    private final Image image;

    private final String title;

    private final String titleColor;

    private final String subtitle;

    private final String subtitleColor;

    private final String backgroundColor;

    private final String buttonColor;

    /**
     * Every argument after image is a String, so callers must keep the order title, titleColor,
     * subtitle, subtitleColor, backgroundColor, buttonColor; a swap compiles without error.
     */
    public PremiumPromotionalBanner(Image image, String title, String titleColor, String subtitle,
                                    String subtitleColor, String backgroundColor, String buttonColor) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(titleColor, "titleColor");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(subtitleColor, "subtitleColor");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(buttonColor, "buttonColor");
        this.image = image;
        this.title = title;
        this.titleColor = titleColor;
        this.subtitle = subtitle;
        this.subtitleColor = subtitleColor;
        this.backgroundColor = backgroundColor;
        this.buttonColor = buttonColor;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getButtonColor() {
        return this.buttonColor;
    }

    public final Image getImage() {
        return this.image;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getSubtitleColor() {
        return this.subtitleColor;
    }

    /**
     * Returns false at the first differing field. Image is the only field that can be null, and
     * areEqual counts two missing images as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumPromotionalBanner)) {
            return false;
        }
        PremiumPromotionalBanner banner = (PremiumPromotionalBanner) other;
        if (!Intrinsics.areEqual(this.image, banner.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, banner.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleColor, banner.titleColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, banner.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleColor, banner.subtitleColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, banner.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonColor, banner.buttonColor)) {
            return false;
        }
        return true;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleColor() {
        return this.titleColor;
    }

    /**
     * Folds the seven field hashes with multiplier 31 in equals order, using 0 for a missing
     * image. The image term ends up multiplied by 31 to the sixth power and the title term by 31
     * to the fifth, so reordering the fields changes every hash.
     */
    @Override
    public int hashCode() {
        Image image = this.image;
        return ((((((((((((image == null ? 0 : image.hashCode()) * 31) + this.title.hashCode()) * 31) + this.titleColor.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.subtitleColor.hashCode()) * 31) + this.backgroundColor.hashCode()) * 31) + this.buttonColor.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumPromotionalBanner(image=" + this.image + ", title=" + this.title + ", titleColor=" + this.titleColor + ", subtitle=" + this.subtitle + ", subtitleColor=" + this.subtitleColor + ", backgroundColor=" + this.backgroundColor + ", buttonColor=" + this.buttonColor + ")";
    }
}
