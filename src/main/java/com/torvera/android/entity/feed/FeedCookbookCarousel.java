/*
 * Groups a list of feed cookbooks with a title, subtitle and call-to-action label under a string
 * id, with value equality over all five fields. The id has no getter and is read only by equals,
 * hashCode and toString.
 */
package com.torvera.android.entity.feed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedCookbookCarousel {
    private final String id;
    private final String title;
    private final String subtitle;
    private final List<FeedCookbook> cookbooks;
    private final String ctaTitle;

    /**
     * All five arguments must be non-null, and checkNotNullParameter throws at the first null and
     * names it. The list is stored as given, so an empty list is accepted and later changes the
     * caller makes to it show up here.
     */
    public FeedCookbookCarousel(String id, String title, String subtitle, List<FeedCookbook> cookbooks, String ctaTitle) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(cookbooks, "cookbooks");
        Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.cookbooks = cookbooks;
        this.ctaTitle = ctaTitle;
    }

    public final List<FeedCookbook> getCookbooks() {
        return this.cookbooks;
    }

    public final String getCtaTitle() {
        return this.ctaTitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The cookbooks list prints through its own toString, so each FeedCookbook inside appears in
     * full.
     */
    @Override
    public String toString() {
        String id = this.id;
        String title = this.title;
        String subtitle = this.subtitle;
        List<FeedCookbook> list = this.cookbooks;
        String ctaTitle = this.ctaTitle;
        StringBuilder sb = new StringBuilder();
        sb.append("FeedCookbookCarousel(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", cookbooks=");
        sb.append(list);
        sb.append(", ctaTitle=");
        sb.append(ctaTitle);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Folds id, title, subtitle, cookbooks and ctaTitle with 31 in that order. A List's hash
     * depends on element order, so the same cookbooks in another order give a different hash.
     */
    public int hashCode() {
        return (((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.cookbooks.hashCode()) * 31) + this.ctaTitle.hashCode();
    }

    /**
     * All five fields must match. The lists must hold equal FeedCookbook elements in the same
     * order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedCookbookCarousel)) {
            return false;
        }
        FeedCookbookCarousel feedCookbookCarousel = (FeedCookbookCarousel) obj;
        return Intrinsics.areEqual(this.id, feedCookbookCarousel.id) && Intrinsics.areEqual(this.title, feedCookbookCarousel.title) && Intrinsics.areEqual(this.subtitle, feedCookbookCarousel.subtitle) && Intrinsics.areEqual(this.cookbooks, feedCookbookCarousel.cookbooks) && Intrinsics.areEqual(this.ctaTitle, feedCookbookCarousel.ctaTitle);
    }
}
