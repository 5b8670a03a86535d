/*
 * Immutable value holder for a promotional banner: an optional image, title and subtitle text, and
 * a pair of color strings for each styled element, one suffixed Dark and one suffixed Light. The
 * constructor throws on a null for every argument except the image, and the Kotlin parameter
 * checks run before any field is assigned. equals, hashCode and toString all cover the same
 * thirteen fields in the same order, so two banners built from equal arguments compare equal and
 * hash alike. Color strings are stored exactly as given, and nothing here parses or validates
 * their format.
 */
package com.torvera.android.entity.premium.promotions;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

public final class LimitedPromoBanner {

    /**
     * The only nullable field, since the constructor leaves it unchecked; getImage may return
     * null, and hashCode counts a null image as 0.
     */
    private final Image image;

    private final String title;

    private final String titleColorDark;

    private final String titleColorLight;

    private final String subtitle;

    private final String subtitleColorDark;

    private final String subtitleColorLight;

    private final String backgroundColorDark;

    private final String backgroundColorLight;

    private final String countdownTimerBorderColorDark;

    private final String countdownTimerBorderColorLight;

    private final String chevronColorDark;

    private final String chevronColorLight;

    /**
     * Title, subtitle, background, countdown border and chevron each take the Dark value before
     * the Light one, and every argument after the image is a String, so a swapped pair still
     * compiles and only shows up as wrong colors.
     */
    public LimitedPromoBanner(Image image, String title, String titleColorDark, String titleColorLight,
                              String subtitle, String subtitleColorDark, String subtitleColorLight,
                              String backgroundColorDark, String backgroundColorLight,
                              String countdownTimerBorderColorDark, String countdownTimerBorderColorLight,
                              String chevronColorDark, String chevronColorLight) {
        // Each check throws when its argument is null and names the parameter in the message;
        // because all checks run before the assignments, no caller ever receives a partly filled
        // banner.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(titleColorDark, "titleColorDark");
        Intrinsics.checkNotNullParameter(titleColorLight, "titleColorLight");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(subtitleColorDark, "subtitleColorDark");
        Intrinsics.checkNotNullParameter(subtitleColorLight, "subtitleColorLight");
        Intrinsics.checkNotNullParameter(backgroundColorDark, "backgroundColorDark");
        Intrinsics.checkNotNullParameter(backgroundColorLight, "backgroundColorLight");
        Intrinsics.checkNotNullParameter(countdownTimerBorderColorDark, "countdownTimerBorderColorDark");
        Intrinsics.checkNotNullParameter(countdownTimerBorderColorLight, "countdownTimerBorderColorLight");
        Intrinsics.checkNotNullParameter(chevronColorDark, "chevronColorDark");
        Intrinsics.checkNotNullParameter(chevronColorLight, "chevronColorLight");
        this.image = image;
        this.title = title;
        this.titleColorDark = titleColorDark;
        this.titleColorLight = titleColorLight;
        this.subtitle = subtitle;
        this.subtitleColorDark = subtitleColorDark;
        this.subtitleColorLight = subtitleColorLight;
        this.backgroundColorDark = backgroundColorDark;
        this.backgroundColorLight = backgroundColorLight;
        this.countdownTimerBorderColorDark = countdownTimerBorderColorDark;
        this.countdownTimerBorderColorLight = countdownTimerBorderColorLight;
        this.chevronColorDark = chevronColorDark;
        this.chevronColorLight = chevronColorLight;
    }

    public final String getBackgroundColorDark() {
        return this.backgroundColorDark;
    }

    public final String getBackgroundColorLight() {
        return this.backgroundColorLight;
    }

    public final String getChevronColorDark() {
        return this.chevronColorDark;
    }

    public final String getChevronColorLight() {
        return this.chevronColorLight;
    }

    public final String getCountdownTimerBorderColorDark() {
        return this.countdownTimerBorderColorDark;
    }

    public final String getCountdownTimerBorderColorLight() {
        return this.countdownTimerBorderColorLight;
    }

    /**
     * May return null, because image is the one constructor argument that is not checked.
     */
    public final Image getImage() {
        return this.image;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getSubtitleColorDark() {
        return this.subtitleColorDark;
    }

    public final String getSubtitleColorLight() {
        return this.subtitleColorLight;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleColorDark() {
        return this.titleColorDark;
    }

    public final String getTitleColorLight() {
        return this.titleColorLight;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch; since the
     * class is final, the instanceof test admits only LimitedPromoBanner itself.
     * Intrinsics.areEqual treats two nulls as equal, which only matters for image because every
     * other field is non-null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LimitedPromoBanner)) {
            return false;
        }
        LimitedPromoBanner banner = (LimitedPromoBanner) other;
        if (!Intrinsics.areEqual(this.image, banner.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, banner.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleColorDark, banner.titleColorDark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleColorLight, banner.titleColorLight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, banner.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleColorDark, banner.subtitleColorDark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleColorLight, banner.subtitleColorLight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColorDark, banner.backgroundColorDark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColorLight, banner.backgroundColorLight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countdownTimerBorderColorDark, banner.countdownTimerBorderColorDark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countdownTimerBorderColorLight, banner.countdownTimerBorderColorLight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chevronColorDark, banner.chevronColorDark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chevronColorLight, banner.chevronColorLight)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the field hashes with multiplier 31 in the same order that equals compares them,
     * starting from the image hash or 0 when there is no image; for example, for two fields a and
     * b the fold gives a.hashCode()*31 + b.hashCode(). Int overflow wraps silently, which does no
     * harm to a hash. Keeping this in step with equals is what lets banners act as keys in
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        Image image = this.image;
        return ((((((((((((image == null ? 0 : image.hashCode()) * 31 + this.title.hashCode()) * 31
                + this.titleColorDark.hashCode()) * 31 + this.titleColorLight.hashCode()) * 31
                + this.subtitle.hashCode()) * 31 + this.subtitleColorDark.hashCode()) * 31
                + this.subtitleColorLight.hashCode()) * 31 + this.backgroundColorDark.hashCode()) * 31
                + this.backgroundColorLight.hashCode()) * 31 + this.countdownTimerBorderColorDark.hashCode()) * 31
                + this.countdownTimerBorderColorLight.hashCode()) * 31 + this.chevronColorDark.hashCode()) * 31
                + this.chevronColorLight.hashCode();
    }

    /**
     * Lists every field in declaration order; string concatenation prints a missing image as
     * "null".
     */
    @Override
    public String toString() {
        return "LimitedPromoBanner(image=" + this.image + ", title=" + this.title + ", titleColorDark=" + this.titleColorDark + ", titleColorLight=" + this.titleColorLight + ", subtitle=" + this.subtitle + ", subtitleColorDark=" + this.subtitleColorDark + ", subtitleColorLight=" + this.subtitleColorLight + ", backgroundColorDark=" + this.backgroundColorDark + ", backgroundColorLight=" + this.backgroundColorLight + ", countdownTimerBorderColorDark=" + this.countdownTimerBorderColorDark + ", countdownTimerBorderColorLight=" + this.countdownTimerBorderColorLight + ", chevronColorDark=" + this.chevronColorDark + ", chevronColorLight=" + this.chevronColorLight + ")";
    }
}
