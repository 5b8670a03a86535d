/*
 * Immutable keyword with an optional image, compared, hashed and printed using both fields.
 */
package com.torvera.android.entity;

import kotlin.jvm.internal.Intrinsics;

public final class TrendingKeyword {
    private final Image image;
    private final String keyword;

    /**
     * Only the keyword is null-checked, so the image may be null.
     */
    public TrendingKeyword(String keyword, Image image) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
        this.image = image;
    }

    public final Image getImage() {
        return this.image;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingKeyword)) {
            return false;
        }
        TrendingKeyword trendingKeyword = (TrendingKeyword) obj;
        // A null image equals only another null image.
        if (!Intrinsics.areEqual(this.keyword, trendingKeyword.keyword) || !Intrinsics.areEqual(this.image, trendingKeyword.image)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Takes the keyword hash times 31, then adds the image hash, or 0 when there is no image,
        // so equal keywords without images hash alike.
        int hashCode = this.keyword.hashCode() * 31;
        Image image = this.image;
        return hashCode + (image == null ? 0 : image.hashCode());
    }

    @Override
    public String toString() {
        return "TrendingKeyword(keyword=" + this.keyword + ", image=" + this.image + ")";
    }
}
