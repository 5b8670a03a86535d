/*
 * Immutable bundle of an image, a share URL and optional placeholder text, with equality, hashing
 * and text form computed over all three. The image and the URL are checked for null at
 * construction, but the placeholder may be null, and both equals and hashCode allow for that.
 */
package com.torvera.android.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SnsShareableContent {
    private final Image image;
    private final String placeholderText;
    private final String shareUrl;

    public SnsShareableContent(Image image, String shareUrl, String placeholderText) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(shareUrl, "shareUrl");
        this.image = image;
        this.shareUrl = shareUrl;
        this.placeholderText = placeholderText;
    }

    public final Image getImage() {
        return this.image;
    }

    public final String getPlaceholderText() {
        return this.placeholderText;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnsShareableContent)) {
            return false;
        }
        SnsShareableContent snsShareableContent = (SnsShareableContent) obj;
        // Compares the fields in declaration order and returns false at the first mismatch, so two
        // null placeholders count as equal.
        if (!Intrinsics.areEqual(this.image, snsShareableContent.image) || !Intrinsics.areEqual(this.shareUrl, snsShareableContent.shareUrl) || !Intrinsics.areEqual(this.placeholderText, snsShareableContent.placeholderText)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The image and URL are non-null by construction, so their hashes are taken directly, and
        // a null placeholder adds 0 to ((image * 31) + url) * 31.
        int hashCode = ((this.image.hashCode() * 31) + this.shareUrl.hashCode()) * 31;
        String placeholderText = this.placeholderText;
        return hashCode + (placeholderText == null ? 0 : placeholderText.hashCode());
    }

    @Override
    public String toString() {
        Image image = this.image;
        String shareUrl = this.shareUrl;
        String placeholderText = this.placeholderText;
        return "SnsShareableContent(image=" + image + ", shareUrl=" + shareUrl + ", placeholderText=" + placeholderText + ")";
    }
}
