/*
 * Holds a titled list of feed cookbooks under a string id, with value equality over all three
 * fields. The id has no getter and is read only by equals, hashCode and toString.
 */
package com.torvera.android.entity.feed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedFollowingCookbooksCarousel {
    private final String id;
    private final String title;
    private final List<FeedCookbook> cookbooks;

    /**
     * All three arguments must be non-null, and checkNotNullParameter throws at the first null and
     * names it. The list is kept by reference and may be empty.
     */
    public FeedFollowingCookbooksCarousel(String id, String title, List<FeedCookbook> cookbooks) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cookbooks, "cookbooks");
        this.id = id;
        this.title = title;
        this.cookbooks = cookbooks;
    }

    public final List<FeedCookbook> getCookbooks() {
        return this.cookbooks;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        String id = this.id;
        String title = this.title;
        List<FeedCookbook> list = this.cookbooks;
        StringBuilder sb = new StringBuilder();
        sb.append("FeedFollowingCookbooksCarousel(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", cookbooks=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Computes ((id.hashCode()*31)+title.hashCode())*31 + cookbooks.hashCode(). Reordering the
     * list changes the result, because a List's hash depends on order.
     */
    public int hashCode() {
        return (((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.cookbooks.hashCode();
    }

    /**
     * Carousels match only when their ids and titles are equal and their cookbook lists are equal
     * element by element in the same order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedFollowingCookbooksCarousel)) {
            return false;
        }
        FeedFollowingCookbooksCarousel feedFollowingCookbooksCarousel = (FeedFollowingCookbooksCarousel) obj;
        return Intrinsics.areEqual(this.id, feedFollowingCookbooksCarousel.id) && Intrinsics.areEqual(this.title, feedFollowingCookbooksCarousel.title) && Intrinsics.areEqual(this.cookbooks, feedFollowingCookbooksCarousel.cookbooks);
    }
}
