/*
 * Wraps a feed cookbook with two flags, following and contributing, and compares by value over the
 * cookbook and both flags. The cookbook's own equals and hashCode decide its part.
 */
package com.torvera.android.entity.feed;

import kotlin.jvm.internal.Intrinsics;

public final class FeedCookbookWithMetadata {
    private final FeedCookbook cookbook;
    private final boolean isFollowing;
    private final boolean isContributing;

    /**
     * Only the cookbook is checked for null; the flags are primitives and always have a value.
     */
    public FeedCookbookWithMetadata(FeedCookbook cookbook, boolean isFollowing, boolean isContributing) {
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        this.cookbook = cookbook;
        this.isFollowing = isFollowing;
        this.isContributing = isContributing;
    }

    public final boolean isContributing() {
        return this.isContributing;
    }

    public final FeedCookbook getCookbook() {
        return this.cookbook;
    }

    public final boolean isFollowing() {
        return this.isFollowing;
    }

    /**
     * Folds the cookbook's hash with each flag as 1 or 0. Example: for a cookbook hash h with
     * following true and contributing false, this gives ((h*31)+1)*31 + 0 = 961h + 31, wrapping on
     * overflow.
     */
    public int hashCode() {
        int hashCode = this.cookbook.hashCode() * 31;
        int following = this.isFollowing ? 1 : 0;
        int componentHash = (hashCode + following) * 31;
        int contributing = this.isContributing ? 1 : 0;
        return componentHash + contributing;
    }

    /**
     * The cookbook is compared with areEqual, so FeedCookbook.equals decides that part; the flags
     * use ==.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedCookbookWithMetadata)) {
            return false;
        }
        FeedCookbookWithMetadata feedCookbookWithMetadata = (FeedCookbookWithMetadata) obj;
        return Intrinsics.areEqual(this.cookbook, feedCookbookWithMetadata.cookbook) && this.isFollowing == feedCookbookWithMetadata.isFollowing && this.isContributing == feedCookbookWithMetadata.isContributing;
    }

    /**
     * The labels here read following and contributing rather than the field names.
     */
    public String toString() {
        FeedCookbook feedCookbook = this.cookbook;
        boolean following = this.isFollowing;
        boolean contributing = this.isContributing;
        StringBuilder sb = new StringBuilder();
        sb.append("FeedCookbookWithMetadata(cookbook=");
        sb.append(feedCookbook);
        sb.append(", following=");
        sb.append(following);
        sb.append(", contributing=");
        sb.append(contributing);
        sb.append(")");
        return sb.toString();
    }
}
